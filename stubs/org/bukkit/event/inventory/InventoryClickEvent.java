// Stand-in for the Paper server API: a click on a raw slot of the clicker's open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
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
    public ItemStack getCurrentItem() { return getView().getTopInventory().getItem(rawSlot); }
}
