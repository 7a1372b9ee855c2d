// Stand-in for the Paper server API: a click on a raw slot of the clicker's open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final Player whoClicked;
    private final int rawSlot;

    public InventoryClickEvent(Player whoClicked, int rawSlot) {
        this.whoClicked = whoClicked;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() { return whoClicked; }
    public InventoryView getView() { return whoClicked.getOpenInventory(); }
    public int getRawSlot() { return rawSlot; }

    // Raw slots below the top inventory's size are the top's, the rest are the player's.
    public ItemStack getCurrentItem() {
        Inventory top = getView().getTopInventory();
        return rawSlot < top.getSize() ? top.getItem(rawSlot) : getView().getBottomInventory().getItem(rawSlot - top.getSize());
    }
}
