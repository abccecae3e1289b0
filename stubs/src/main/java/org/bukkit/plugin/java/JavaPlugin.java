// Stand-in for the Bukkit API: a plug-in described by the plugin.yml on its classpath, its files in plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin implements CommandExecutor {
    private final String name;
    private final Map<String, Command> commands = new HashMap<>();

    protected JavaPlugin() {
        ConfigurationSection description = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml"));
        name = description.getString("name", null);
        description.getConfigurationSection("commands").getKeys(false).forEach(command -> commands.put(command, new Command()));
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public void saveDefaultConfig() {
        Path config = getDataFolder().toPath().resolve("config.yml");
        if (Files.exists(config)) {
            return;
        }
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(config.getParent());
            Files.copy(in, config);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Each call reads the file anew and throws if it is missing; Bukkit keeps one loaded config
     * until reloadConfig and falls back to the bundled defaults.
     */
    public FileConfiguration getConfig() {
        try (InputStream in = Files.newInputStream(getDataFolder().toPath().resolve("config.yml"))) {
            return new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
