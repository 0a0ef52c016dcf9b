/*
 * Caches configuration values in public static fields so other classes can read them without
 * touching the config. Each value falls back to a built-in default when its key is absent, and the
 * fields hold Java defaults until init runs.
 */
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    public static String PREFIX;
    public static int ENTITY_LIMIT;
    public static boolean AUTO_CLEAN;
    public static int AUTO_CLEAN_DELAY;
    public static boolean UPDATE_CHECK;

    public static boolean REMOVE_ARROWS;
    public static boolean REMOVE_SNOWBALLS;
    public static boolean REMOVE_FIREBALLS;

    public static boolean TPS_PROTECTION;
    public static double TPS_WARNING;
    public static double TPS_DANGER;
    public static double TPS_EMERGENCY;

    public static void init() {
        FileConfiguration cfg = AntiLagg.getInstance().getConfig();

        // The prefix has its ampersand codes rewritten once here, so callers can concatenate it
        // directly.
        PREFIX = cfg.getString("settings.prefix", "&8[&aAntiLagg&8] ")
                .replace("&", "\u252c\u011f");

        ENTITY_LIMIT = cfg.getInt("settings.limits.entity-limit", 2000);

        AUTO_CLEAN = cfg.getBoolean("settings.cleanup.auto", true);
        AUTO_CLEAN_DELAY = cfg.getInt("settings.cleanup.interval-seconds", 300);

        UPDATE_CHECK = cfg.getBoolean("settings.update-check.enabled", true);

        REMOVE_ARROWS = cfg.getBoolean("settings.cleanup.remove-arrows", true);
        REMOVE_SNOWBALLS = cfg.getBoolean("settings.cleanup.remove-snowballs", true);
        REMOVE_FIREBALLS = cfg.getBoolean("settings.cleanup.remove-fireballs", true);

        TPS_PROTECTION = cfg.getBoolean("settings.tps-protection.enabled", true);
        // TPSMonitor tests these thresholds lowest first, so emergency must stay below danger and
        // danger below warning for every tier to be reachable.
        TPS_WARNING = cfg.getDouble("settings.tps-protection.warning-threshold", 18.0);
        TPS_DANGER = cfg.getDouble("settings.tps-protection.danger-threshold", 15.0);
        TPS_EMERGENCY = cfg.getDouble("settings.tps-protection.emergency-threshold", 10.0);
    }
}
