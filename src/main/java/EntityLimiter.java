/*
 * Cancels a spawn once its world already holds at least ConfigManager.ENTITY_LIMIT entities, so
 * each world is capped on its own.
 */
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

public class EntityLimiter implements Listener {

    @EventHandler
    public void onEntitySpawn(EntitySpawnEvent event) {
        if (event.getEntity().getWorld().getEntities().size() >= ConfigManager.ENTITY_LIMIT) {
            event.setCancelled(true);
        }
    }
}
