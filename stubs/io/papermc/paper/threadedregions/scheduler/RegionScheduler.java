// Stand-in for the Paper server API: tasks wait for the host's tick().
package io.papermc.paper.threadedregions.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class RegionScheduler {

    private final List<Runnable> tasks = new ArrayList<>();

    public void execute(JavaPlugin plugin, Location location, Runnable task) { tasks.add(task); }

    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }
}
