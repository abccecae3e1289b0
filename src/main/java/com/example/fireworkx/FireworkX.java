/*
 * Provides a player command that launches a firework rocket styled by a named preset read from the
 * plugin config. On enable, the config is loaded into a map of presets, each holding a clamped
 * power and a list of built effects, before the command executor is registered. A command then
 * resolves a preset name, from the argument, the configured default or "random", and spawns a
 * rocket at the player with that preset's power and effects. The messages, permission node and
 * presets are read once at enable and then shared by the command handlers.
 */
package com.example.fireworkx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class FireworkX extends JavaPlugin {

    /**
     * Keyed by lowercased config section names, plus "default" when the fallback is added.
     */
    private Map<String, FireworkPreset> fireworkPresets = new HashMap<>();
    /**
     * Lowercased preset key or "random"; it is used when the command has no argument and may name
     * a key absent from the map.
     */
    private String defaultPreset;
    /**
     * Fallback power for presets without their own; clamping to 1..4 happens only inside setPower.
     */
    private int defaultPower;
    private Random random = new Random();
    private String permissionUse;
    private String noPermissionMessage;
    private String successMessage;
    private String presetNotFoundMessage;

    @Override
    public void onEnable() {
        // Save default config
        saveDefaultConfig();

        // Load config values
        loadConfiguration();

        // Register command
        getCommand("firework").setExecutor(this);

        getLogger().info("FireworkX has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("FireworkX has been disabled!");
    }

    /**
     * Each value falls back to its literal default when missing from the config, so every message
     * and the permission field is filled after this runs.
     */
    private void loadConfiguration() {
        FileConfiguration config = getConfig();

        // Load permissions
        permissionUse = config.getString("permissions.use", "fireworkx.use");

        // Load messages
        noPermissionMessage = config.getString("messages.no-permission", "§cYou don't have permission to use this command.");
        successMessage = config.getString("messages.success", "§aFirework launched!");
        presetNotFoundMessage = config.getString("messages.preset-not-found", "§cFirework preset not found!");

        // Load general settings
        defaultPreset = config.getString("default-preset", "random").toLowerCase();
        defaultPower = config.getInt("default-power", 1);

        // Clear existing presets
        fireworkPresets.clear();

        // Load presets from config
        ConfigurationSection presetsSection = config.getConfigurationSection("presets");
        if (presetsSection != null) {
            for (String presetName : presetsSection.getKeys(false)) {
                ConfigurationSection presetSection = presetsSection.getConfigurationSection(presetName);
                if (presetSection != null) {
                    FireworkPreset preset = new FireworkPreset();
                    preset.setPower(presetSection.getInt("power", defaultPower));

                    // Load effects
                    List<FireworkEffect> effects = new ArrayList<>();
                    ConfigurationSection effectsSection = presetSection.getConfigurationSection("effects");
                    if (effectsSection != null) {
                        for (String effectKey : effectsSection.getKeys(false)) {
                            ConfigurationSection effectSection = effectsSection.getConfigurationSection(effectKey);
                            if (effectSection != null) {
                                effects.add(parseEffect(effectSection));
                            }
                        }
                    }

                    preset.setEffects(effects);
                    // Keys are lowercased so that "Gold" in the config matches "/firework gold";
                    // two section names differing only in case map to one key, and the later one
                    // wins.
                    fireworkPresets.put(presetName.toLowerCase(), preset);
                }
            }
        }

        // If no presets found or default preset doesn't exist, create a default one
        if (fireworkPresets.isEmpty() || !fireworkPresets.containsKey(defaultPreset)) {
            FireworkPreset defaultPresetObj = new FireworkPreset();
            defaultPresetObj.setPower(1);

            FireworkEffect effect = FireworkEffect.builder()
                    .with(FireworkEffect.Type.BALL_LARGE)
                    .withColor(Color.RED)
                    .withFade(Color.ORANGE)
                    .trail(true)
                    .flicker(true)
                    .build();

            defaultPresetObj.addEffect(effect);

            // Only an empty map redirects defaultPreset; a missing named default keeps its name,
            // and launchFirework then finds no entry and returns without spawning.
            if (fireworkPresets.isEmpty()) {
                defaultPreset = "default";
            }
            fireworkPresets.put("default", defaultPresetObj);
        }
    }

    /**
     * Missing keys fall back as follows: type BALL, colors RED, no fade, and trail and flicker
     * off.
     */
    private FireworkEffect parseEffect(ConfigurationSection section) {
        FireworkEffect.Builder builder = FireworkEffect.builder();

        // Set type
        String typeStr = section.getString("type", "BALL");
        try {
            // valueOf matches enum constant names exactly, so "ball_large" works once uppercased;
            // an unknown name throws and drops to BALL.
            builder.with(FireworkEffect.Type.valueOf(typeStr.toUpperCase()));
        } catch (IllegalArgumentException e) {
            builder.with(FireworkEffect.Type.BALL);
        }

        // Set colors
        List<String> colorStrs = section.getStringList("colors");
        // A primary color is always set because the Bukkit effect builder cannot build without
        // one.
        if (!colorStrs.isEmpty()) {
            List<Color> colors = new ArrayList<>();
            for (String colorStr : colorStrs) {
                Color color = parseColor(colorStr);
                if (color != null) {
                    colors.add(color);
                }
            }
            if (!colors.isEmpty()) {
                builder.withColor(colors);
            } else {
                builder.withColor(Color.RED);
            }
        } else {
            builder.withColor(Color.RED);
        }

        // Set fade colors
        List<String> fadeColorStrs = section.getStringList("fade-colors");
        // Fade colors are optional, so an absent or empty list leaves the effect with no fade.
        if (!fadeColorStrs.isEmpty()) {
            List<Color> fadeColors = new ArrayList<>();
            for (String colorStr : fadeColorStrs) {
                Color color = parseColor(colorStr);
                if (color != null) {
                    fadeColors.add(color);
                }
            }
            if (!fadeColors.isEmpty()) {
                builder.withFade(fadeColors);
            }
        }

        // Set trail
        builder.trail(section.getBoolean("trail", false));

        // Set flicker
        builder.flicker(section.getBoolean("flicker", false));

        return builder.build();
    }

    /**
     * Names are matched without regard to case, and any name outside the switch gives WHITE
     * instead of being rejected.
     */
    private Color parseColor(String colorStr) {
        try {
            if (colorStr.contains(",")) {
                // RGB format: "255,0,0"
                String[] parts = colorStr.split(",");
                // Parts after the third are ignored, so "255,0,0,9" is red. "1,2" has a comma but
                // too few parts and falls to the switch, which yields WHITE.
                if (parts.length >= 3) {
                    int r = Integer.parseInt(parts[0].trim());
                    int g = Integer.parseInt(parts[1].trim());
                    int b = Integer.parseInt(parts[2].trim());
                    // Values outside 0..255, such as "300,0,0", make fromRGB throw, and the catch
                    // below turns that into WHITE, as it does for non-numeric parts.
                    return Color.fromRGB(r, g, b);
                }
            }

            // Named colors
            switch (colorStr.toUpperCase()) {
                case "RED": return Color.RED;
                case "GREEN": return Color.GREEN;
                case "BLUE": return Color.BLUE;
                case "YELLOW": return Color.YELLOW;
                case "PURPLE": return Color.PURPLE;
                case "AQUA": case "CYAN": return Color.AQUA;
                case "BLACK": return Color.BLACK;
                case "WHITE": return Color.WHITE;
                case "ORANGE": return Color.ORANGE;
                // The Bukkit Color class has no pink constant, so this shade is built from its RGB
                // values.
                case "PINK": return Color.fromRGB(255, 192, 203);
                case "LIME": return Color.LIME;
                case "GRAY": return Color.GRAY;
                case "SILVER": return Color.SILVER;
                default: return Color.WHITE;
            }
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    /**
     * Every branch returns true, so Bukkit never shows the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The rocket is spawned at the sender's location, which needs a Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be used by players.");
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission(permissionUse)) {
            player.sendMessage(noPermissionMessage);
            return true;
        }

        String presetName = defaultPreset;

        // Only the first argument is read; any further ones are ignored.
        if (args.length > 0) {
            presetName = args[0].toLowerCase();
            // The argument is lowercased, as the config keys are; "random" picks any preset.
            if (!"random".equals(presetName) && !fireworkPresets.containsKey(presetName)) {
                player.sendMessage(presetNotFoundMessage);
                return true;
            }
        }

        launchFirework(player, presetName);
        player.sendMessage(successMessage);
        return true;
    }

    private void launchFirework(Player player, String presetName) {
        FireworkPreset preset;

        // Selection is uniform over all map entries, including the fallback "default" when it was
        // added.
        if ("random".equals(presetName)) {
            List<FireworkPreset> presets = new ArrayList<>(fireworkPresets.values());
            if (presets.isEmpty()) return;
            preset = presets.get(random.nextInt(presets.size()));
        } else {
            preset = fireworkPresets.get(presetName);
        }

        if (preset == null) return;

        // The rocket spawns at the player's feet and flies with whatever power and effects the
        // meta below gives it.
        Firework firework = (Firework) player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK_ROCKET);
        FireworkMeta meta = firework.getFireworkMeta();

        meta.setPower(preset.getPower());

        for (FireworkEffect effect : preset.getEffects()) {
            meta.addEffect(effect);
        }

        // Meta changes take effect only once written back to the entity.
        firework.setFireworkMeta(meta);
    }

    /**
     * Each preset is built once at load time, and its effects are shared by every rocket launched
     * from it.
     */
    private class FireworkPreset {
        private int power = 1;
        private List<FireworkEffect> effects = new ArrayList<>();

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            // Power is clamped to 1..4, so a configured 7 becomes 4 and 0 or a negative becomes 1.
            this.power = Math.max(1, Math.min(4, power)); // Enforce 1-4 range
        }

        public List<FireworkEffect> getEffects() {
            // The stored list is returned as is, so callers that add to it change the preset.
            return effects;
        }

        public void setEffects(List<FireworkEffect> effects) {
            // The given list is kept by reference, not copied.
            this.effects = effects;
        }

        public void addEffect(FireworkEffect effect) {
            this.effects.add(effect);
        }
    }
}
