/*
 * Plugin entry point that publishes itself through a static accessor, loads configuration, starts
 * background timers and registers the command executor and event listeners when enabled.
 */
import org.bukkit.plugin.java.JavaPlugin;

public class AntiLagg extends JavaPlugin {

    private static AntiLagg instance;

    public static AntiLagg getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();

        // ConfigManager must fill its fields first, because LagManager and TPSMonitor read them
        // when deciding which timers to schedule.
        ConfigManager.init();
        LagManager.init();
        TPSMonitor.init();
        UpdateChecker.check();

        if (getCommand("antilagg") != null) {
            getCommand("antilagg").setExecutor(new AntiLaggCommand());
        }
        
        getServer().getPluginManager().registerEvents(new EntityLimiter(), this);
        getServer().getPluginManager().registerEvents(new ChunkOptimizer(), this);

        getLogger().info("AntiLagg v3.0.2 enabled successfully!");
    }

    @Override
    public void onDisable() {
        getLogger().info("AntiLagg disabled or disabled for crash");
    }
}
