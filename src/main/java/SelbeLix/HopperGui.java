/*
 * Builds a nine-slot upgrade menu for a hopper block and handles clicks in it. openHopperGui reads
 * the block's stored level, with 0 when it is absent, and puts a statistics book in slot 2 and an
 * upgrade button in slot 6. onGuiClick recognizes the menu only by its plain-text title and
 * cancels every click in it. On slot 6 it charges one diamond, raises the targeted hopper's level
 * by one up to 5, saves it and reopens the menu so both items show the new level.
 */
package SelbeLix;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.TileState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class HopperGui implements Listener {

    /**
     * The inventory has no holder, so the click and drag handlers can only tell this view apart
     * from others by its title.
     */
    public static void openHopperGui(Player player, Block hopperBlock) {
        Inventory gui = Bukkit.createInventory(null, 9, GUI_TITLE);
        TileState state = (TileState) hopperBlock.getState();
        int currentLevel = state.getPersistentDataContainer().getOrDefault(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER, 0);

        gui.setItem(2, createInfoItem(currentLevel));
        gui.setItem(6, createUpgradeItem(currentLevel));

        player.openInventory(gui);
    }

    // il titolo della gui
    private static final String RAW_TITLE = "Hopper Upgrades";
    /**
     * Both handlers serialize the open view's title to plain text and compare it with RAW_TITLE,
     * so the colour may change but the text must stay equal to RAW_TITLE.
     */
    private static final Component GUI_TITLE = Component.text(RAW_TITLE, NamedTextColor.DARK_GRAY);

    private static ItemStack createInfoItem(int level) {
        ItemStack item = new ItemStack(Material.BOOK);
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;

        meta.displayName(Component.text("Hopper Statistics", NamedTextColor.GOLD).decoration(TextDecoration.ITALIC, false));

        List<Component> lore = new ArrayList<>();
        lore.add(Component.text("Current Level: ", NamedTextColor.GRAY).append(Component.text(level + "/5", NamedTextColor.YELLOW)).decoration(TextDecoration.ITALIC, false));

        // The items moved per transfer for each level use the same table that HopperListener
        // applies as its real move limit, so the two must change together; 0 and any other level
        // outside 1 to 5 show 1.
        int speed = switch (level) {
            case 1 -> 2;
            case 2 -> 4;
            case 3 -> 8;
            case 4 -> 16;
            case 5 -> 64;
            default -> 1;
        };

        lore.add(Component.text("Items per transfer: ", NamedTextColor.GRAY).append(Component.text(speed + "x", NamedTextColor.AQUA)).decoration(TextDecoration.ITALIC, false));
        meta.lore(lore);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack createUpgradeItem(int level) {
        // At level 5 or above the button becomes a barrier with no lore, and onGuiClick also
        // refuses to upgrade from 5. For example, level 2 shows a diamond with "Next Level: 3".
        Material mat = (level >= 5) ? Material.BARRIER : Material.DIAMOND;
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;

        if (level >= 5) {
            meta.displayName(Component.text("MAX LEVEL REACHED", NamedTextColor.RED).decoration(TextDecoration.ITALIC, false));
        } else {
            meta.displayName(Component.text("Upgrade Hopper", NamedTextColor.GREEN).decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text("Cost: 1 Diamond", NamedTextColor.AQUA).decoration(TextDecoration.ITALIC, false),
                    Component.text("Next Level: " + (level + 1), NamedTextColor.GRAY).decoration(TextDecoration.ITALIC, false)
            ));
        }
        item.setItemMeta(meta);
        return item;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGuiClick(InventoryClickEvent event) {
        String title = PlainTextComponentSerializer.plainText().serialize(event.getView().title());

        if (!title.equals(RAW_TITLE)) return;

        // Cancelling before the slot check blocks item movement while the menu is open, including
        // in the player's own inventory, whose raw slots start at 9.
        event.setCancelled(true);

        if (event.getRawSlot() >= 9 || event.getCurrentItem() == null) return;

        if (event.getRawSlot() == 6) {
            Player player = (Player) event.getWhoClicked();
            // The hopper is found again from what the player looks at within 5 blocks, not from
            // the menu. If nothing is targeted, or the target is not a hopper, the click does
            // nothing.
            Block block = player.getTargetBlockExact(5);

            if (block == null || block.getType() != Material.HOPPER) return;

            TileState state = (TileState) block.getState();
            int currentLevel = state.getPersistentDataContainer().getOrDefault(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER, 0);

            if (currentLevel >= 5) return; // Double check

            // This takes one diamond from anywhere in the inventory. update(true, false) writes
            // the changed snapshot back to the block without physics, and without it the new level
            // would be lost.
            if (player.getInventory().contains(Material.DIAMOND)) {
                player.getInventory().removeItem(new ItemStack(Material.DIAMOND, 1));

                int nextLevel = currentLevel + 1;
                state.getPersistentDataContainer().set(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER, nextLevel);
                state.update(true, false);

                player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 2f);
                // Reopening rebuilds both items from the saved level, so going from 4 to 5 turns
                // the button into the barrier.
                openHopperGui(player, block);
            } else {
                player.sendMessage(Component.text("You need a diamond to upgrade!", NamedTextColor.RED));
            }
        }
    }

    // A drag would put items into this view, so it is cancelled like a click.
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGuiDrag(InventoryDragEvent event) {
        if (PlainTextComponentSerializer.plainText().serialize(event.getView().title()).equals(RAW_TITLE)) event.setCancelled(true);
    }
}
