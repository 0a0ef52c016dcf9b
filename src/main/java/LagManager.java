/*
 * Removes selected kinds of loose entities from all loaded worlds, on demand or on a repeating
 * timer. It stores the count in a shared field read by the stats command and schedules a fixed
 * periodic broadcast.
 */
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.Snowball;
import org.bukkit.scheduler.BukkitRunnable;

public class LagManager {

    /**
     * Overwritten by each clearLag call, not accumulated.
     */
    public static int lastRemoved = 0;

    public static void init() {
        if (ConfigManager.AUTO_CLEAN) startAutoClear();
        startGlobalAdvert();
    }

    public static void clearLag(boolean broadcast) {
        int removed = 0;

        for (World world : Bukkit.getWorlds()) {
            for (Entity entity : world.getEntities()) {

                // The item and XP orb switches are read from the live config for each entity,
                // while the others use cached fields; a missing key reads as false.
                if (entity instanceof Item &&
                        AntiLagg.getInstance().getConfig().getBoolean("settings.cleanup.remove-items")) {
                    entity.remove();
                    removed++;
                }

                if (entity instanceof ExperienceOrb &&
                        AntiLagg.getInstance().getConfig().getBoolean("settings.cleanup.remove-xp-orbs")) {
                    entity.remove();
                    removed++;
                }

                if (ConfigManager.REMOVE_ARROWS &&
                        entity instanceof Arrow) {
                    entity.remove();
                    removed++;
                }

                if (ConfigManager.REMOVE_SNOWBALLS &&
                        entity instanceof Snowball) {
                    entity.remove();
                    removed++;
                }

                if (ConfigManager.REMOVE_FIREBALLS &&
                        (entity instanceof Fireball || entity instanceof SmallFireball)) {
                    entity.remove();
                    removed++;
                }
            }
        }

        // Example: two worlds with 30 and 12 matching entities leave lastRemoved at 42.
        lastRemoved = removed;

        if (broadcast)
            Bukkit.broadcastMessage(
                    ConfigManager.PREFIX +
                            "\u252c\u011fcAuto Cleanup completed! Removed entities: \u252c\u011fe" + removed);
    }

    private static void startAutoClear() {
        // Delay and period are in ticks at 20 per second, so the default of 300 seconds gives 6000
        // ticks; the first run waits one full interval.
        new BukkitRunnable() {
            @Override
            public void run() {
                clearLag(true);
            }
        }.runTaskTimer(AntiLagg.getInstance(),
                20L * ConfigManager.AUTO_CLEAN_DELAY,
                20L * ConfigManager.AUTO_CLEAN_DELAY);
    }

    private static void startGlobalAdvert() {
        // Runs every 3600 ticks, whatever the cleanup settings are.
        new BukkitRunnable() {
            @Override
            public void run() {
                Bukkit.broadcastMessage("\u252c\u011f8[\u252c\u011faAntiLagg\u252c\u011f8] \u252c\u011ffThis Plugin Made by \u252c\u011faexampledev \u252c\u011ffdownload at \u252c\u011fahttps://modrinth.com/user/exampledev");
            }
        }.runTaskTimer(AntiLagg.getInstance(), 3600L, 3600L);
    }
}
