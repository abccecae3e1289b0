// Stand-in for the Bukkit API: an RGB colour, equal by value.
package org.bukkit;

public record Color(int red, int green, int blue) {
    /**
     * Bukkit's Color also has FUCHSIA, MAROON, NAVY, OLIVE and TEAL; this stub lacks them.
     */
    public static final Color RED = fromRGB(255, 0, 0);
    public static final Color GREEN = fromRGB(0, 128, 0);
    public static final Color BLUE = fromRGB(0, 0, 255);
    public static final Color YELLOW = fromRGB(255, 255, 0);
    public static final Color PURPLE = fromRGB(128, 0, 128);
    public static final Color AQUA = fromRGB(0, 255, 255);
    public static final Color BLACK = fromRGB(0, 0, 0);
    public static final Color WHITE = fromRGB(255, 255, 255);
    public static final Color LIME = fromRGB(0, 255, 0);
    public static final Color GRAY = fromRGB(128, 128, 128);
    public static final Color SILVER = fromRGB(192, 192, 192);
    public static final Color ORANGE = fromRGB(255, 165, 0);

    public Color {
        if ((red | green | blue) >>> 8 != 0) {
            throw new IllegalArgumentException("RGB part outside 0-255: " + red + "," + green + "," + blue);
        }
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }
}
