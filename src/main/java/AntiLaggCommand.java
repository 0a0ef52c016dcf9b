/*
 * Handles the antilagg command for holders of the admin permission: with no argument it lists the
 * subcommands, otherwise it reloads settings, runs a broadcast cleanup, or reports the last
 * cleanup count, the loaded world count or recent TPS.
 */
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AntiLaggCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Senders without the permission get the configured message and nothing else; returning
        // true keeps Bukkit from echoing the usage text.
        if (!sender.hasPermission("antilagg.admin")) {
            sender.sendMessage(
                AntiLagg.getInstance()
                    .getConfig()
                    .getString("messages.no-permission")
                    .replace("&", "\u252c\u011f")
            );
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage("\u252c\u011fa/antilagg reload");
            sender.sendMessage("\u252c\u011fa/antilagg clear");
            sender.sendMessage("\u252c\u011fa/antilagg stats");
            sender.sendMessage("\u252c\u011fa/antilagg tps");
            return true;
        }

        switch (args[0].toLowerCase()) {

            case "reload":
                // Re-reading the file alone would leave ConfigManager's cached fields stale, so
                // init runs again; timers already scheduled keep the intervals they started with.
                AntiLagg.getInstance().reloadConfig();
                ConfigManager.init();
                sender.sendMessage(
                    AntiLagg.getInstance()
                        .getConfig()
                        .getString("messages.reload")
                        .replace("&", "\u252c\u011f")
                );
                break;

            case "clear":
                LagManager.clearLag(true);
                sender.sendMessage(
                    AntiLagg.getInstance()
                        .getConfig()
                        .getString("messages.clear")
                        .replace("&", "\u252c\u011f")
                );
                break;

            case "stats":
                // lastRemoved stays zero until the first cleanup runs after the plugin is enabled.
                sender.sendMessage(
                    ConfigManager.PREFIX +
                    "\u252c\u011f7Last Cleanup Removed: \u252c\u011fe" + LagManager.lastRemoved
                );
                sender.sendMessage(
                    ConfigManager.PREFIX +
                    "\u252c\u011f7Loaded Worlds: \u252c\u011fe" + Bukkit.getWorlds().size()
                );
                break;

            case "tps":
                // Index 0 of getTPS is the one-minute average.
                sender.sendMessage(
                    ConfigManager.PREFIX +
                    "\u252c\u011f7Current TPS: \u252c\u011fa" + Bukkit.getTPS()[0]
                );
                break;

            // Unknown subcommands are ignored silently and still return true.
            default:
                break;
        }

        return true;
    }
}
