// Stand-in for the Bukkit API: one burst of a firework, made by its Builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * As a record this can be built directly; Bukkit's FireworkEffect is made only through its
 * Builder.
 */
public record FireworkEffect(Type type, List<Color> colors, List<Color> fadeColors, boolean trail, boolean flicker) {

    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Type type = Type.BALL;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private boolean trail;
        private boolean flicker;

        /**
         * A null type is kept here; Bukkit's Builder rejects it.
         */
        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withColor(List<Color> colors) {
            this.colors.addAll(colors);
            return this;
        }

        public Builder withFade(Color color) {
            fadeColors.add(color);
            return this;
        }

        public Builder withFade(List<Color> colors) {
            fadeColors.addAll(colors);
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("A firework effect needs at least one colour");
            }
            return new FireworkEffect(type, List.copyOf(colors), List.copyOf(fadeColors), trail, flicker);
        }
    }
}
