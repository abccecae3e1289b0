// Stand-in for the Bukkit API: a world that keeps the fireworks spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

public class World {
    private final List<Firework> entities = new ArrayList<>();

    public List<Firework> getEntities() {
        return entities;
    }

    public Firework spawnEntity(Location location, EntityType type) {
        Firework firework = new Firework(location);
        entities.add(firework);
        return firework;
    }
}
