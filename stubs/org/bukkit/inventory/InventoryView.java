// Stand-in for the Paper server API.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class InventoryView {

    private final Inventory top;
    private final Inventory bottom;

    public InventoryView(Inventory top, Inventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return bottom; }
    public Component title() { return top.title; }
}
