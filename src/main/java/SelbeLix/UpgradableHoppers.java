package SelbeLix;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;

public class UpgradableHoppers extends JavaPlugin {

    // The key under which hopper blocks and items keep their level.
    public static NamespacedKey HOPPER_LEVEL_KEY;

    @Override
    public void onEnable() {
        HOPPER_LEVEL_KEY = new NamespacedKey(this, "hopper_level");
        getServer().getPluginManager().registerEvents(new HopperListener(this), this);
        getServer().getPluginManager().registerEvents(new HopperGui(), this);
    }
}
