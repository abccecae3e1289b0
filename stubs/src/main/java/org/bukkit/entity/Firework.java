// Stand-in for the Bukkit API: a rocket; its meta is handed out and applied as copies.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
    private final Location location;
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public FireworkMeta getFireworkMeta() {
        return new FireworkMeta(meta);
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = new FireworkMeta(meta);
    }

    @Override
    public String toString() {
        return "Firework at " + location + ", power " + meta.getPower() + ", effects " + meta.getEffects();
    }
}
