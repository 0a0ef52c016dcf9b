/*
 * Runs the plugin end to end. Each test writes config.yml from the bundled copy with one text
 * replacement, builds a Server that enables the plugin, then feeds it console lines and ticks.
 * Replies, broadcasts and spawn counts are read from captured System.out, which each run() call
 * clears. Log records are read from captured System.err, which is never cleared.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class AntiLaggTest {

    static final Path CONFIG = Path.of("plugins/AntiLagg/config.yml");
    static final Logger LOG = Logger.getLogger("AntiLagg");
    final ByteArrayOutputStream out = new ByteArrayOutputStream(), log = new ByteArrayOutputStream();
    Server server;

    {
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(log, true));
        // Added after setErr because a ConsoleHandler writes to whichever System.err existed when
        // it was built; the logger is static, so each test instance adds one more handler.
        LOG.addHandler(new ConsoleHandler());
    }

    /**
     * Overwrites the file with the bundled /config.yml after replacing every occurrence of from
     * with to, then a new Server enables the plugin afresh on it.
     */
    void start(String from, String to) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, new String(getClass().getResourceAsStream("/config.yml").readAllBytes()).replace(from, to));
        server = new Server();
    }

    String run(int ticks, String... lines) throws Exception {
        out.reset();
        for (String line : lines) server.line(line);
        for (int i = 0; i < ticks; i++) server.tick();
        return out.toString();
    }

    /**
     * Polls for about five seconds (100 waits of 50 ms), since update checks log from their own
     * thread; fails with the text as its message if it never appears.
     */
    void awaitLog(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !log.toString().contains(text); i++) Thread.sleep(50);
        assertTrue(log.toString().contains(text), text);
    }

    @Test
    void enablesAnswersCommandsReloadsAndDisables() throws Exception {
        start("", "");
        // A second Server started with no file must write the default config back.
        Files.delete(CONFIG);
        server = new Server();
        assertTrue(Files.exists(CONFIG) && log.toString().contains("AntiLagg v3.0.2 enabled successfully!"));
        assertTrue(run(0, "antilagg", "antilagg nope", "as Steve antilagg tps", "tps 12.5", "antilagg tps").matches(
                "(?s)..a/antilagg reload\n.*tps\n\\[to Steve] ..cYou do not have permission.*\n.*TPS: ..a12.5\n"));
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("&8[&aAntiLagg&8]", "[Lag]").replace("AntiLagg config", "Config"));
        assertTrue(run(0, "antilagg reload", "antilagg tps").matches("..aConfig reloaded.\n\\[Lag] .*\n"));
        run(0, "stop");
        assertTrue(log.toString().contains("AntiLagg disabled"));
    }

    @Test
    void clearRemovesWhatTheSwitchesAllowFromEveryWorldAndStatsTellIt() throws Exception {
        start("", "");
        run(0, "spawn world Item 2", "spawn world_nether ExperienceOrb 1", "spawn world_the_end SmallFireball 1", "spawn world Entity 1");
        // Four of the five entities go; the plain Entity stays in world, and spawning zero Items
        // just prints that count of 1.
        assertTrue(run(0, "antilagg clear", "antilagg stats", "spawn world Item 0").matches(
                "(?s).*entities: ..e4\n..aLag-.*Removed: ..e4\n.*Worlds: ..e3\nworld holds 1 entities\n"));
        start("remove-items: true\n    remove-xp-orbs: true", "remove-items: false\n    remove-xp-orbs: false");
        run(0, "spawn world Item 1", "spawn world ExperienceOrb 1", "spawn world Arrow 1", "spawn world Snowball 1", "spawn world Fireball 1");
        // With both switches off, the Item and ExperienceOrb survive: six spawned, four removed,
        // two left.
        assertTrue(run(0, "spawn world SmallFireball 1", "antilagg clear", "spawn world Item 0").matches("(?s).*entities: ..e4\n.*world holds 2 entities\n"));
    }

    @Test
    void timersCleanUpWhileAutoIsOnAdvertiseAndWatchTps() throws Exception {
        start("interval-seconds: 300", "interval-seconds: 180");
        // 180 seconds is 3600 ticks at 20 per second, so nothing is removed through tick 3599 and
        // the 3600th tick clears the one Item.
        assertFalse(run(3599, "spawn world Item 1").contains("Removed"));
        assertTrue(run(1).matches("(?s).*Removed entities: ..e1\n.*This Plugin Made by.*"));
        start("auto: true", "auto: false");
        assertEquals("", run(200, "tps 20"));
        assertTrue(run(200, "tps 18").matches(".*Server TPS is dropping!\n"));
        assertTrue(run(200, "tps 15").matches(".*Dangerous TPS level detected!\n"));
        assertTrue(run(200, "tps 10").matches(".*Emergency TPS drop detected!.*\n.*Removed entities: ..e0\n"));
        // By now 6800 ticks have passed, beyond the 6000 of the default 300-second interval, yet
        // with auto off no timed clear may show.
        assertFalse(run(6000, "tps 20").contains("Removed"));
    }

    @Test
    void updateCheckWhileOnTellsNewerOrCurrentVersionAndOnlyWarnsWhenUnreachable() throws Exception {
        String url = "http://localhost:8000/version.txt", latest = Path.of("latest").toUri().toString();
        Files.writeString(Path.of("latest"), "3.1.0");
        start(url, latest);
        awaitLog("v3.1.0 is out! This server runs v3.0.2.");
        Files.writeString(Path.of("latest"), "3.0.2");
        start(url, latest);
        awaitLog("up to date (v3.0.2)");
        // Turns the check off and points it at a file nothing writes, so the final assertion finds
        // no warning naming it.
        start("true\n    url: \"" + url, "false\n    url: \"" + Path.of("off").toUri());
        start(url, "http://localhost:1/");
        awaitLog("Could not check for updates at http://localhost:1/");
        assertFalse(log.toString().contains("/off"));
    }

    @Test
    void entityLimitPerWorldAndChunkUnloadClearsItsItemsWhileItemsSwitchIsOn() throws Exception {
        start("entity-limit: 2000", "entity-limit: 4");
        assertEquals("world holds 4 entities\n", run(0, "spawn world Arrow 6"));
        // With a limit of 4, the nether reaches 4 (three in chunk 0,0 and one Item in chunk 1,0);
        // unloading 0,0 removes its two Items, leaving 2.
        assertTrue(run(0, "spawn world_nether Item 2", "spawn world_nether Arrow 1", "spawn world_nether Item 1 1 0",
                "unload world_nether 0 0").endsWith("holds 4 entities\nworld_nether holds 2 entities\n"));
        start("remove-items: true", "remove-items: false");
        assertTrue(run(0, "spawn world Item 2", "unload world 0 0").endsWith("world holds 2 entities\n"));
    }
}
