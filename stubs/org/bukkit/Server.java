// Stand-in for the server that loads the plugin; README.md tells its console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.entity.Entity;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    final Map<String, World> worlds = new LinkedHashMap<>();
    double tps = 20;
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private long ticks;

    public Server() throws ReflectiveOperationException {
        Bukkit.server = this;
        for (String name : List.of("world", "world_nether", "world_the_end")) worlds.put(name, new World());
        String main = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")).getMain();
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
        clock.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) server.line(line);
        clock.shutdownNow();
        server.line("stop");
    }

    /**
     * Returns the server itself as the plugin manager, where Bukkit's Server returns a separate
     * PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The owner is ignored and handlers run in registration order, with neither the EventPriority
     * nor the ignoreCancelled handling that Bukkit applies.
     */
    public void registerEvents(Listener listener, JavaPlugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    private void fire(Object event) throws ReflectiveOperationException {
        for (Method method : handlers.keySet()) {
            if (method.getParameterTypes()[0].isInstance(event)) method.invoke(handlers.get(method), event);
        }
    }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {ticks + delay, period});
    }

    public synchronized void tick() {
        ticks++;
        tasks.forEach((task, at) -> {
            if (at[0] == ticks) {
                at[0] += at[1];
                task.run();
            }
        });
    }

    public synchronized void line(String line) throws ReflectiveOperationException {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            case "as" -> command(w[1], Arrays.copyOfRange(w, 2, w.length));
            case "tps" -> tps = Double.parseDouble(w[1]);
            case "stop" -> plugin.onDisable();
            case "spawn", "unload" -> {
                World world = worlds.get(w[1]);
                if (w[0].equals("unload")) fire(new ChunkUnloadEvent(new Chunk(world, Integer.parseInt(w[2]), Integer.parseInt(w[3]))));
                for (int i = 0; w[0].equals("spawn") && i < Integer.parseInt(w[3]); i++) {
                    Entity entity = (Entity) Class.forName("org.bukkit.entity." + w[2]).getDeclaredConstructor().newInstance();
                    entity.world = world;
                    if (w.length > 5) {
                        entity.chunkX = Integer.parseInt(w[4]);
                        entity.chunkZ = Integer.parseInt(w[5]);
                    }
                    EntitySpawnEvent event = new EntitySpawnEvent(entity);
                    fire(event);
                    if (!event.isCancelled()) world.entities.add(entity);
                }
                System.out.println(w[1] + " holds " + world.entities.size() + " entities");
            }
            default -> command(null, w);
        }
    }

    /** Player null: the console, with every permission; else a player with none. */
    private void command(String player, String[] words) {
        Command command = plugin.getCommand(words[0]);
        if (command != null) command.execute(new CommandSender() {
            public void sendMessage(String message) {
                System.out.println(player == null ? message : "[to " + player + "] " + message);
            }

            public boolean hasPermission(String permission) {
                return player == null;
            }
        }, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
