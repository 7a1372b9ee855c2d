// Stand-in for the Paper server API: equal by value.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;
import net.kyori.adventure.text.Component;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {

    private Component displayName;
    private List<Component> lore;
    private final PersistentDataContainer data = new PersistentDataContainer();

    public Component displayName() { return displayName; }
    public void displayName(Component displayName) { this.displayName = displayName; }
    public List<Component> lore() { return lore; }
    /**
     * Keeps the caller's list, which clones then share; Paper stores lore its own way and hands
     * out a new list.
     */
    public void lore(List<Component> lore) { this.lore = lore; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.data.putAll(data);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName)
                && Objects.equals(lore, meta.lore) && data.equals(meta.data);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, data); }
}
