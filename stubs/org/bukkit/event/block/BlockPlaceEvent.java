// Stand-in for the Paper server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event {

    private final Block blockPlaced;
    private final ItemStack itemInHand;
    private final Player player;

    /**
     * Bukkit's constructor also needs the replaced state, the placed-against block, canBuild and
     * the hand.
     */
    public BlockPlaceEvent(Block blockPlaced, ItemStack itemInHand, Player player) {
        this.blockPlaced = blockPlaced;
        this.itemInHand = itemInHand;
        this.player = player;
    }

    public Block getBlockPlaced() { return blockPlaced; }
    public ItemStack getItemInHand() { return itemInHand; }
    public Player getPlayer() { return player; }
}
