/*
 * Builds a hopper item that stores the given level in its persistent data, which HopperListener
 * copies onto the block when it is placed. It also gives the item a gold name and lore showing the
 * rate.
 */
package SelbeLix;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class UpgradedHopper {
    public static ItemStack createHopperItem(int level) {
        ItemStack item = new ItemStack(Material.HOPPER);
        ItemMeta meta = item.getItemMeta();

        // If getItemMeta returns null, a plain hopper without a level is returned, and placing it
        // leaves the block unlevelled.
        if (meta != null) {
            meta.getPersistentDataContainer().set(
                    UpgradableHoppers.HOPPER_LEVEL_KEY,
                    PersistentDataType.INTEGER,
                    level
            );

            // NOME (Oro, No Italico)
            meta.displayName(Component.text("Upgraded Hopper [Level " + level + "]", NamedTextColor.GOLD)
                    .decoration(TextDecoration.ITALIC, false));

            // LORE (Informazioni extra)
            List<Component> lore = new ArrayList<>();

            // Calcolo velocità per la lore
            String speed = switch (level) {
                // These rates follow the 2, 4, 8, 16, 64 per-transfer table, and level 0 or any
                // other level outside 1 to 5 shows "1 item/sec".
                case 1 -> "2 items/sec";
                case 2 -> "4 items/sec";
                case 3 -> "8 items/sec";
                case 4 -> "16 items/sec";
                case 5 -> "64 items/sec";
                default -> "1 item/sec";
            };

            lore.add(Component.text("Transfer Rate: ", NamedTextColor.GRAY)
                    .append(Component.text(speed, NamedTextColor.AQUA))
                    .decoration(TextDecoration.ITALIC, false));

            lore.add(Component.empty()); // Riga vuota
            lore.add(Component.text("This hopper retains its level when broken.", NamedTextColor.DARK_GRAY)
                    .decoration(TextDecoration.ITALIC, false));

            meta.lore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }
}
