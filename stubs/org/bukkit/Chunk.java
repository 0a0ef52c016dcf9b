// Stand-in for the Paper API.
package org.bukkit;

import org.bukkit.entity.Entity;

/**
 * Chunk here is a record, whereas Paper declares it as an interface.
 */
public record Chunk(World world, int x, int z) {

    public Entity[] getEntities() {
        return world.entities.stream().filter(e -> e.chunkX == x && e.chunkZ == z).toArray(Entity[]::new);
    }
}
