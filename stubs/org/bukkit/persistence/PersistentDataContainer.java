// Stand-in for the Paper server API: values by key.
package org.bukkit.persistence;

import java.util.HashMap;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer extends HashMap<NamespacedKey, Object> {

    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { put(key, value); }
    /**
     * Wrong-typed values throw ClassCastException here; Bukkit throws IllegalArgumentException.
     */
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) { return type.type().cast(get(key)); }

    public <T> T getOrDefault(NamespacedKey key, PersistentDataType<T> type, T fallback) {
        T value = get(key, type);
        return value == null ? fallback : value;
    }
}
