// Stand-in for the Paper API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Entity;

public class World {

    public final List<Entity> entities = new ArrayList<>();

    // A copy, as callers remove while they iterate.
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }
}
