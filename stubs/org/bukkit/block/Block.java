// Stand-in for the Paper server API: every block has one live state.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final Location location;
    private final Material type;
    private final TileState state = new TileState(this);

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public Material getType() { return type; }
    public TileState getState() { return state; }
    public World getWorld() { return location.world(); }
    public Location getLocation() { return location; }
}
