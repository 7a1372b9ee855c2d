// Stand-in for the Paper server API: a server that becomes Bukkit's server when made.
package org.bukkit;

import java.io.InputStream;
import io.papermc.paper.threadedregions.scheduler.RegionScheduler;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final RegionScheduler regionScheduler = new RegionScheduler();

    public Server() { Bukkit.server = this; }
    public PluginManager getPluginManager() { return pluginManager; }
    public RegionScheduler getRegionScheduler() { return regionScheduler; }

    // As at start-up: loads the class that plugin.yml on the classpath names as main, and enables it.
    public void loadPlugin() throws Exception {
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            String main = new String(in.readAllBytes()).lines().filter(line -> line.startsWith("main:"))
                    .findFirst().orElseThrow().substring(5).trim();
            JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
            plugin.onEnable();
        }
    }
}
