/*
 * When TPS protection is on, this checks the one-minute TPS every 200 ticks and broadcasts the
 * message for the worst threshold crossed, running a cleanup only at the emergency level.
 */
import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class TPSMonitor {

    public static void init() {
        if (!ConfigManager.TPS_PROTECTION) return;

        new BukkitRunnable() {
            @Override
            public void run() {
                double tps = Bukkit.getTPS()[0];

                // Tiers are tested worst first, so each check sends at most one message; with the
                // defaults, 12 TPS passes the emergency test at 10 and hits danger at 15.
                if (tps <= ConfigManager.TPS_EMERGENCY) {
                    Bukkit.broadcastMessage(
                            ConfigManager.PREFIX +
                                    "\u252c\u011f4Emergency TPS drop detected! Activating aggressive cleanup.");
                    LagManager.clearLag(true);
                } else if (tps <= ConfigManager.TPS_DANGER) {
                    Bukkit.broadcastMessage(
                            ConfigManager.PREFIX +
                                    "\u252c\u011fcDangerous TPS level detected!");
                } else if (tps <= ConfigManager.TPS_WARNING) {
                    Bukkit.broadcastMessage(
                            ConfigManager.PREFIX +
                                    "\u252c\u011feServer TPS is dropping!");
                }
            }
        }.runTaskTimer(AntiLagg.getInstance(), 200L, 200L);
    }
}
