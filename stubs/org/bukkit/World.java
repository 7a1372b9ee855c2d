// Stand-in for the Paper server API: it keeps what drops, for the host to read.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.ItemStack;

public class World {

    public final List<ItemStack> drops = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) { drops.add(item); }
}
