/*
 * Exercises the hopper plug-in end to end by firing events through the plugin manager and checking
 * inventories, stored block levels, sounds and messages. A new server is built before each test,
 * so listeners from earlier tests are gone. The helpers place hoppers with or without a level,
 * drive the upgrade view, and offer moves. moveBook then ticks the region scheduler, because an
 * upgraded hopper's transfer only lands on that tick. Expected amounts run 1, 2, 4 and 8 items for
 * levels 0 to 3.
 */
package SelbeLix;

import static example.Example.items;
import static example.Example.level;
import static example.Example.plain;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.kyori.adventure.text.Component;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;

// Each test enables the plug-in through plugin.yml on the stand-in server and drives it by events.
class UpgradableHoppersTest {

    /**
     * JUnit makes a new instance per test, so drops, sounds and messages start empty for the
     * whole-list and indexed checks.
     */
    private final World world = new World();
    private final Player player = new Player(new Location(world));
    private Server server;

    @BeforeEach
    void enable() throws Exception {
        // The constructor makes this Bukkit's server, so it must run before loadPlugin, whose
        // onEnable reaches the server through Bukkit.
        server = new Server();
        server.loadPlugin();
    }

    private <E extends Event> E call(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    // As if a protection plug-in had cancelled the event first.
    private <E extends Event> E denied(E event) {
        // The tests then expect the plug-in to leave the view, the level and the drops as they
        // were.
        event.setCancelled(true);
        return call(event);
    }

    // Places a plain hopper item at level 0, else an upgraded hopper item.
    private Block place(int level) {
        Block block = new Block(new Location(world), HOPPER);
        // A plain item leaves the block with no stored level, so level() gives null for it.
        call(new BlockPlaceEvent(block, level == 0 ? new ItemStack(HOPPER) : UpgradedHopper.createHopperItem(level), player));
        return block;
    }

    private boolean rightClick(Block hopper, Material hand, boolean sneaking) {
        player.getInventory().setItem(0, new ItemStack(hand));
        player.setSneaking(sneaking);
        player.lookAt(hopper);
        return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hopper)).isCancelled();
    }

    private boolean click(int rawSlot) {
        return call(new InventoryClickEvent(player, rawSlot)).isCancelled();
    }

    private List<String> view() {
        return items(player.getOpenInventory().getTopInventory());
    }

    // Offers one book from source to destination; the region's tick runs after the event.
    private boolean moveBook(Inventory source, Inventory destination) {
        boolean cancelled = call(new InventoryMoveItemEvent(source, new ItemStack(BOOK), destination)).isCancelled();
        // Runs what the plug-in queued during the event; without the tick the destination stays
        // unchanged.
        server.getRegionScheduler().tick();
        return cancelled;
    }

    private static Inventory chest(int... books) {
        Inventory chest = Bukkit.createInventory(null, 27, Component.text("Chest"));
        // One book stack per argument, from slot 0 up; no arguments give an empty chest.
        for (int slot = 0; slot < books.length; slot++) chest.setItem(slot, new ItemStack(BOOK, books[slot]));
        return chest;
    }

    @Test
    void sneakRightClickWithDiamondOpensTheView() {
        assertTrue(rightClick(place(0), DIAMOND, true));
        assertEquals("Hopper Upgrades", plain(player.getOpenInventory().title()));
        assertEquals(List.of("1 BOOK Hopper Statistics [Current Level: 0/5, Items per transfer: 1x]",
                "1 DIAMOND Upgrade Hopper [Cost: 1 Diamond, Next Level: 1]"), view());
        assertEquals(List.of(Sound.BLOCK_CHEST_OPEN), player.sounds);
    }

    @Test
    void otherRightClicksOpenNoView() {
        Block hopper = place(0);
        assertFalse(rightClick(hopper, DIAMOND, false));
        assertFalse(rightClick(hopper, BOOK, true));
        player.getInventory().setItem(0, new ItemStack(DIAMOND));
        denied(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hopper));
        assertNull(player.getOpenInventory());
    }

    @Test
    void upgradeClickTakesOneDiamondAndReopensTheView() {
        Block hopper = place(0);
        rightClick(hopper, DIAMOND, true);
        player.getInventory().getItemInMainHand().setAmount(2);
        // Two diamonds go down to one, and the level-up sound is second because the chest-open
        // sound came first.
        assertTrue(click(6));
        assertEquals(1, level(hopper));
        assertEquals(1, player.getInventory().getItemInMainHand().getAmount());
        assertEquals(Sound.ENTITY_PLAYER_LEVELUP, player.sounds.get(1));
        assertEquals("1 BOOK Hopper Statistics [Current Level: 1/5, Items per transfer: 2x]", view().get(0));
    }

    @Test
    void upgradeNeedsADiamondAndSlotSixOfTheView() {
        Block hopper = place(0);
        rightClick(hopper, DIAMOND, true);
        player.getInventory().setItem(0, null);
        click(6);
        assertEquals(List.of("You need a diamond to upgrade!"), player.messages);

        player.getInventory().setItem(0, new ItemStack(DIAMOND));
        // Slot 9 is empty, yet the click is still cancelled, as is a drag in the view.
        assertTrue(click(9));
        assertTrue(call(new InventoryDragEvent(player.getOpenInventory())).isCancelled());
        player.openInventory(chest());
        // With another inventory open, slot 6 is neither cancelled nor an upgrade, so the hopper
        // keeps no level.
        assertFalse(click(6));
        assertNull(level(hopper));
    }

    @Test
    void levelFiveOffersNoUpgrade() {
        Block hopper = place(5);
        rightClick(hopper, DIAMOND, true);
        // At level 5 the button becomes a barrier, and the click below takes no diamond.
        assertEquals("1 BARRIER MAX LEVEL REACHED", view().get(1));
        click(6);
        assertEquals(5, level(hopper));
        assertEquals(1, player.getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void upgradedHopperPullsItsLimitInSlotOrderAfterTheEvent() {
        Inventory hopper = place(2).getState().getInventory();
        Inventory chest = chest(3, 10);
        assertTrue(call(new InventoryMoveItemEvent(chest, new ItemStack(BOOK), hopper)).isCancelled());
        assertEquals(List.of(), items(hopper));
        server.getRegionScheduler().tick();
        // Level 2 pulls 4: all 3 from slot 0, then 1 from slot 1, leaving 9 there.
        assertEquals(List.of("4 BOOK"), items(hopper));
        assertEquals(List.of("9 BOOK"), items(chest));
    }

    @Test
    void moveTakesNoMoreThanTheSourceHoldsOrTheDestinationFits() {
        Inventory hopper = place(2).getState().getInventory();
        // The limit is 4, but the chest holds only 3, so 3 move.
        moveBook(chest(3), hopper);
        assertEquals(List.of("3 BOOK"), items(hopper));

        hopper.setItem(0, new ItemStack(BOOK, 63));
        for (int slot = 1; slot < 5; slot++) hopper.setItem(slot, new ItemStack(DIAMOND, 64));
        Inventory chest = chest(10);
        // Only slot 0 has room, for one book, so the first move adds 1, the second nothing, and
        // the chest goes from 10 to 9.
        moveBook(chest, hopper);
        moveBook(chest, hopper);
        assertEquals(64, hopper.getItem(0).getAmount());
        assertEquals(List.of("9 BOOK"), items(chest));
    }

    @Test
    void destinationLevelWinsAndLevelZeroLeavesTheMoveAlone() {
        Inventory source = place(1).getState().getInventory();
        Inventory destination = place(3).getState().getInventory();
        source.setItem(0, new ItemStack(BOOK, 10));
        moveBook(source, destination);
        // Source level 1 would move 2, but 8 arrive, the amount for the destination's level 3.
        assertEquals(List.of("8 BOOK"), items(destination));

        Inventory chest = chest(10);
        // At level 0 the event stays uncancelled and the chest keeps all 10.
        assertFalse(moveBook(chest, place(0).getState().getInventory()));
        assertEquals(List.of("10 BOOK"), items(chest));
    }

    @Test
    void breakingAnUpgradedHopperDropsItsLevelledItem() {
        assertTrue(denied(new BlockBreakEvent(place(2))).isDropItems());
        assertTrue(call(new BlockBreakEvent(place(0))).isDropItems());
        // Only level 3 turns off the normal drop and puts its own item in the world, so drops
        // holds exactly one item.
        assertFalse(call(new BlockBreakEvent(place(3))).isDropItems());
        assertEquals(List.of("1 HOPPER Upgraded Hopper [Level 3] [Transfer Rate: 8 items/sec, , This hopper retains its level when broken.]"),
                world.drops.stream().map(example.Example::describe).toList());
    }

    @Test
    void placingAnUpgradedHopperItemKeepsItsLevel() {
        // The cancelled placement stores no level and sends no message, so only the level 4
        // message is recorded.
        denied(new BlockPlaceEvent(place(0), UpgradedHopper.createHopperItem(2), player));
        assertEquals(4, level(place(4)));
        assertEquals(List.of("§a[UHP] Placed Level 4 Hopper!"), player.messages);
    }
}
