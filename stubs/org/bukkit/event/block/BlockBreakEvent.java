// Stand-in for the Paper server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {

    private final Block block;
    private boolean dropItems = true;

    /**
     * Bukkit's constructor also takes the breaking player.
     */
    public BlockBreakEvent(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean isDropItems() { return dropItems; }
    public void setDropItems(boolean dropItems) { this.dropItems = dropItems; }
}
