// Stand-in for the Bukkit API: a firework's power and effects.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
    private int power;
    private final List<FireworkEffect> effects = new ArrayList<>();

    public FireworkMeta() {
    }

    public FireworkMeta(FireworkMeta other) {
        power = other.power;
        effects.addAll(other.effects);
    }

    public int getPower() {
        return power;
    }

    /**
     * Any int is stored; Bukkit rejects a negative power.
     */
    public void setPower(int power) {
        this.power = power;
    }

    public List<FireworkEffect> getEffects() {
        return List.copyOf(effects);
    }

    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }
}
