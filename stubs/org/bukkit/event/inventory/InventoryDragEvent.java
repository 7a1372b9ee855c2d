// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends Event {

    private final InventoryView view;

    /**
     * Bukkit's also takes cursors and slots.
     */
    public InventoryDragEvent(InventoryView view) { this.view = view; }
    public InventoryView getView() { return view; }
}
