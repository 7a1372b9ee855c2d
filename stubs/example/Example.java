// Stand-in for the Paper server: the example, printing what the plug-in does.
package example;

import java.util.*;
import SelbeLix.UpgradableHoppers;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;

public class Example {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin();
        PluginManager events = server.getPluginManager();
        World world = new World();
        Player player = new Player(new Location(world));
        Block hopper = new Block(new Location(world), Material.HOPPER);
        events.callEvent(new BlockPlaceEvent(hopper, new ItemStack(Material.HOPPER), player));

        player.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 2));
        player.setSneaking(true);
        player.lookAt(hopper);
        events.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hopper));
        System.out.println(plain(player.getOpenInventory().title()) + ": " + items(player.getOpenInventory().getTopInventory()));
        for (int click = 1; click <= 2; click++) {
            events.callEvent(new InventoryClickEvent(player, 6));
            System.out.println("Level after click " + click + ": " + level(hopper));
        }

        Inventory chest = Bukkit.createInventory(null, 27, Component.text("Chest"));
        chest.setItem(0, new ItemStack(Material.BOOK, 10));
        events.callEvent(new InventoryMoveItemEvent(chest, new ItemStack(Material.BOOK), hopper.getState().getInventory()));
        server.getRegionScheduler().tick();
        System.out.println("Chest: " + items(chest) + ", hopper: " + items(hopper.getState().getInventory()));

        events.callEvent(new BlockBreakEvent(hopper));
        ItemStack dropped = world.drops.get(0);
        System.out.println("Drop: " + describe(dropped));
        Block placed = new Block(hopper.getLocation(), Material.HOPPER);
        events.callEvent(new BlockPlaceEvent(placed, dropped, player));
        System.out.println("Placed level " + level(placed) + ", told "  + player.messages);
    }

    public static Integer level(Block block) {
        return block.getState().getPersistentDataContainer().get(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER);
    }

    public static List<String> items(Inventory inventory) {
        return Arrays.stream(inventory.getContents()).filter(Objects::nonNull).map(Example::describe).toList();
    }

    // Amount, material, name and lore, as plain text.
    public static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        return item.getAmount() + " " + item.getType() + (meta.displayName() == null ? "" : " " + plain(meta.displayName()))
                + (meta.lore() == null ? "" : " " + meta.lore().stream().map(Example::plain).toList());
    }

    public static String plain(Component text) { return PlainTextComponentSerializer.plainText().serialize(text); }
}
