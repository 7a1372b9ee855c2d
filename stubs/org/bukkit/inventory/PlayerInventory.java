// Stand-in for the Paper server API: slot 0 is the main hand.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;
import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    public PlayerInventory() { super(null, 36, Component.text("Inventory")); }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
