/*
 * Replaces vanilla hopper transfers for upgraded hoppers and carries the upgrade level between
 * block and item. When a move involves a container whose persistent data holds a level above 0, it
 * cancels the move and schedules a task at that block on the region scheduler. The task moves up
 * to the level's limit of matching items, filling the destination first and removing from the
 * source only what fit. Sneak-right-clicking a hopper with a diamond opens HopperGui; breaking a
 * levelled hopper drops an item carrying its level, and placing that item writes the level back
 * onto the block.
 */
package SelbeLix;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.TileState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class HopperListener implements Listener {

    private final UpgradableHoppers plugin;

    public HopperListener(UpgradableHoppers plugin) {
        this.plugin = plugin;
    }


    /**
     * The destination's level wins when both sides hold one. If neither has a level above 0, the
     * event is left alone and vanilla moves its single item.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onHopperMoveItem(InventoryMoveItemEvent event) {
        Inventory destination = event.getDestination();
        Inventory source = event.getSource();

        int level = 0;
        TileState hopperState = null;

        if (destination.getHolder() instanceof TileState destState) {
            int storedLevel = destState.getPersistentDataContainer()
                    .getOrDefault(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER, 0);
            if (storedLevel > 0) {
                level = storedLevel;
                hopperState = destState;
            }
        }

        if (level == 0 && source.getHolder() instanceof TileState sourceState) {
            int storedLevel = sourceState.getPersistentDataContainer()
                    .getOrDefault(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER, 0);
            if (storedLevel > 0) {
                level = storedLevel;
                hopperState = sourceState;
            }
        }


        if (level <= 0) return;


        // This maps the level to items per transfer, so level 3 allows 8; HopperGui and
        // UpgradedHopper show the same table.
        final int amountToMoveLimit = switch(level) {
            case 1 -> 2;
            case 2 -> 4;
            case 3 -> 8;
            case 4 -> 16;
            case 5 -> 64;
            default -> 1;
        };

        // The vanilla move is cancelled and redone in the task, which uses a clone of the event's
        // item for matching and for new stacks.
        event.setCancelled(true);


        ItemStack originalItem = event.getItem().clone();

        plugin.getServer().getRegionScheduler().execute(plugin, hopperState.getLocation(), () -> {

            // The task counts every source stack similar to the moved item and caps the total by
            // the limit: with limit 8 and 5 matching items, toMove is 5.
            int available = 0;
            for (ItemStack stack : source.getContents()) {
                if (stack != null && stack.isSimilar(originalItem)) {
                    available += stack.getAmount();
                }
            }

            int toMove = Math.min(amountToMoveLimit, available);
            if (toMove <= 0) return;

            int remained = toMove;
            ItemStack[] destContents = destination.getContents();

            // Slots are filled in order by topping up similar stacks and cloning into empty slots,
            // and other items are skipped. For 5 items, with 62/64 in slot 0 and slot 1 empty,
            // slot 0 gets 2 and slot 1 gets 3.
            for (int slot = 0; slot < destContents.length && remained > 0; slot++) {
                ItemStack existing = destContents[slot];

                if (existing == null || existing.getType() == Material.AIR) {
                    ItemStack fresh = originalItem.clone();
                    int toPut = Math.min(remained, fresh.getMaxStackSize());
                    fresh.setAmount(toPut);
                    destination.setItem(slot, fresh);
                    remained -= toPut;
                }
                else if (existing.isSimilar(originalItem)) {
                    int space = existing.getMaxStackSize() - existing.getAmount();
                    int toPut = Math.min(remained, space);
                    if (toPut > 0) {
                        existing.setAmount(existing.getAmount() + toPut);
                        remained -= toPut;
                    }
                }
            }

            // Only the amount that found room leaves the source, so a full destination leaves the
            // source unchanged.
            int actuallyMoved = toMove - remained;
            if (actuallyMoved > 0) {
                removeFromSource(source, originalItem, actuallyMoved);
            }
        });
    }


    /**
     * This walks the slots in order, clearing whole matching stacks and shrinking the last one.
     * Removing 5 from stacks of 3 and 4 clears the first and leaves 2 in the second.
     */
    private void removeFromSource(Inventory source, ItemStack match, int toRemove) {
        ItemStack[] contents = source.getContents();
        for (int i = 0; i < contents.length; i++) {
            ItemStack stack = contents[i];
            if (stack != null && stack.isSimilar(match)) {
                int amount = stack.getAmount();
                if (amount > toRemove) {
                    stack.setAmount(amount - toRemove);
                    return;
                } else {
                    source.setItem(i, null);
                    toRemove -= amount;
                }
            }
            if (toRemove <= 0) break;
        }
    }




    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onHopperClick(PlayerInteractEvent event) {
        // Controllo se è un click DX su un blocco
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        Block block = event.getClickedBlock();
        if (block == null || block.getType() != Material.HOPPER) return;
        Player player = event.getPlayer();
        // Only sneaking with a diamond in the main hand opens the menu. Cancelling keeps the
        // hopper's own inventory shut, and any other right-click is left to vanilla.
        if (player.isSneaking() && player.getInventory().getItemInMainHand().getType() == Material.DIAMOND) {
            event.setCancelled(true); // Annulla l'apertura dell'inventario
            HopperGui.openHopperGui(player, block);
            player.playSound(player.getLocation(), Sound.BLOCK_CHEST_OPEN, 1f, 1f);
        }
    }
    // rompi un hopper upgradato
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.getBlock().getType() != Material.HOPPER) return;

        TileState state = (TileState) event.getBlock().getState();
        Integer level = state.getPersistentDataContainer().get(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER);

        // Only a stored level above 0 swaps the normal drop for an item with the same level, so
        // the level survives breaking.
        if (level != null && level > 0) {
            event.setDropItems(false);
            ItemStack upgradedHopper = UpgradedHopper.createHopperItem(level);
            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), upgradedHopper);
        }
    }
    //Piazza un hopper upgradato
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        ItemStack item = event.getItemInHand();
        if (item.getType() != Material.HOPPER || item.getItemMeta() == null) return;
        Integer level = item.getItemMeta().getPersistentDataContainer().get(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER);
        // Any hopper item with the level key, even 0, passes its level to the block's snapshot,
        // which must be updated to keep it.
        if (level != null) {
            TileState state = (TileState) event.getBlockPlaced().getState();
            state.getPersistentDataContainer().set(UpgradableHoppers.HOPPER_LEVEL_KEY, PersistentDataType.INTEGER, level);
            state.update(true, false);
            event.getPlayer().sendMessage("§a[UHP] Placed Level " + level + " Hopper!");
        }
    }

}
