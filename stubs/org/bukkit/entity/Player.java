// Stand-in for the Paper server API: sounds and messages are kept for the host to read.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player {

    public final List<Sound> sounds = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location;
    private boolean sneaking;
    private Block target;
    private InventoryView openView;

    public Player(Location location) { this.location = location; }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return location; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    // The host says which block the player looks at.
    public void lookAt(Block target) { this.target = target; }
    /**
     * maxDistance is ignored and the block set by lookAt is returned; Bukkit traces the player's
     * sight and gives null when no block lies within that distance.
     */
    public Block getTargetBlockExact(int maxDistance) { return target; }

    public void openInventory(Inventory top) { openView = new InventoryView(top); }
    public InventoryView getOpenInventory() { return openView; }
    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
    public void sendMessage(String message) { messages.add(message); }
    public void sendMessage(Component message) { messages.add(PlainTextComponentSerializer.plainText().serialize(message)); }
}
