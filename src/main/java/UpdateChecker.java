/*
 * Fetches a version string from the configured update URL and logs whether it equals the running
 * plugin's version, or logs a warning when the fetch fails. Nothing runs while
 * ConfigManager.UPDATE_CHECK is false, and check() returns before the result is logged.
 */
import java.io.InputStream;
import java.net.URI;
import java.util.logging.Logger;

public class UpdateChecker {

    public static void check() {
        if (!ConfigManager.UPDATE_CHECK) return;

        String url = AntiLagg.getInstance().getConfig().getString("settings.update-check.url");
        String current = AntiLagg.getInstance().getDescription().getVersion();
        Logger logger = AntiLagg.getInstance().getLogger();

        // Off the main thread, so a slow or unreachable address never holds up the server.
        new Thread(() -> {
            try (InputStream in = URI.create(url).toURL().openStream()) {
                String latest = new String(in.readAllBytes()).trim();
                // The whole trimmed response is taken as the version, so any difference in the
                // text counts as a new release, not only a higher number.
                if (latest.equals(current))
                    logger.info("AntiLagg is up to date (v" + current + ").");
                else
                    logger.info("AntiLagg v" + latest + " is out! This server runs v" + current + ".");
            } catch (Exception e) {
                logger.warning("Could not check for updates at " + url + ": " + e);
            }
        }).start();
    }
}
