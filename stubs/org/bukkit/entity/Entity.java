// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.World;

public class Entity {

    public World world;
    /**
     * Chunk coordinates are plain fields that default to 0 here; Bukkit derives an entity's chunk
     * from its location.
     */
    public int chunkX, chunkZ;

    public World getWorld() {
        return world;
    }

    public void remove() {
        world.entities.remove(this);
    }
}
