// Stand-in for the Paper server API.
package org.bukkit.inventory;

import java.util.Arrays;
import net.kyori.adventure.text.Component;
import org.bukkit.Material;

public class Inventory {

    final Component title;
    private final InventoryHolder holder;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    // The inventory's own stacks, in a new array.
    public ItemStack[] getContents() { return items.clone(); }
    public boolean contains(Material type) { return Arrays.stream(items).anyMatch(item -> item != null && item.getType() == type); }

    // Takes the item's amount from similar stacks in slot order.
    public void removeItem(ItemStack item) {
        // Unlike Bukkit, which returns a map of what could not be removed, nothing reports an
        // amount left over when the slots run out.
        int left = item.getAmount();
        for (int slot = 0; slot < items.length && left > 0; slot++) {
            if (!item.isSimilar(items[slot])) continue;
            int taken = Math.min(left, items[slot].getAmount());
            items[slot].setAmount(items[slot].getAmount() - taken);
            if (items[slot].getAmount() == 0) items[slot] = null;
            left -= taken;
        }
    }
}
