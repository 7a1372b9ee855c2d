// Stand-in for the Paper server API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {

    public Server getServer() { return Bukkit.getServer(); }
    public String getName() { return getClass().getSimpleName(); }

    public void onEnable() {}
}
