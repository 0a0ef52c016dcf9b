// Stand-in for the Paper API.
package org.bukkit;

import java.util.List;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static List<World> getWorlds() {
        return List.copyOf(server.worlds.values());
    }

    public static double[] getTPS() {
        // All three averages are one value here; Paper returns separate 1-, 5- and 15-minute
        // averages.
        return new double[] {server.tps, server.tps, server.tps};
    }

    public static void broadcastMessage(String message) {
        System.out.println(message);
    }
}
