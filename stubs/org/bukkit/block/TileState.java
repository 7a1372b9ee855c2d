// Stand-in for the Paper server API: a block's data and, for a hopper, its 5-slot inventory.
package org.bukkit.block;

import net.kyori.adventure.text.Component;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.persistence.PersistentDataContainer;

public class TileState implements InventoryHolder {

    private final Block block;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private final Inventory inventory = new Inventory(this, 5, Component.text("Hopper"));

    TileState(Block block) { this.block = block; }

    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public Location getLocation() { return block.getLocation(); }

    @Override
    public Inventory getInventory() { return inventory; }

    // The state is live, so there is nothing to write back.
    public void update(boolean force, boolean applyPhysics) {}
}
