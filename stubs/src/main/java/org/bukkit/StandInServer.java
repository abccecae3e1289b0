// Stand-in for a Bukkit server: enables the plug-in that plugin.yml names, then runs each line typed on standard
// input, "<sender> <command> [args...]", as the console or a player. Arguments: NAME=NODE[,NODE...] per player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        Map<String, Set<String>> permissions = new HashMap<>();
        for (String arg : args) {
            String[] parts = arg.split("=", 2);
            permissions.put(parts[0], Set.of(parts[1].split(",")));
        }
        World world = new World();
        Location spawn = new Location(world, 0, 64, 0);
        Map<String, Player> players = new HashMap<>();
        CommandSender console = message -> System.out.println("[to console] " + message);

        String main = new FileConfiguration(StandInServer.class.getResourceAsStream("/plugin.yml")).getString("main", null);
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            Command command = plugin.getCommand(words.length > 1 ? words[1] : "");
            if (command == null) {
                System.out.println("Unknown command: " + line);
                continue;
            }
            CommandSender sender = words[0].equals("console") ? console : players.computeIfAbsent(words[0],
                    name -> new Player(name, spawn, permissions.getOrDefault(name, Set.of())));
            // The result is ignored; Bukkit would send the command's usage message when it is
            // false.
            command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
            world.getEntities().forEach(firework -> System.out.println("Spawned: " + firework));
            // Rockets are printed and dropped after every line, whereas a server keeps them until
            // they explode.
            world.getEntities().clear();
        }
        plugin.onDisable();
    }
}
