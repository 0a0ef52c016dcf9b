/*
 * Removes every Item entity in a chunk as that chunk unloads, but only while the config flag
 * settings.cleanup.remove-items is true; other entities stay.
 */
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkUnloadEvent;

public class ChunkOptimizer implements Listener {

    @EventHandler
    public void onChunkUnload(ChunkUnloadEvent event) {
        if (!AntiLagg.getInstance().getConfig().getBoolean("settings.cleanup.remove-items")) return;

        for (Entity entity : event.getChunk().getEntities()) {
            if (entity instanceof Item) entity.remove();
        }
    }
}
