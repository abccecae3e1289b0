// Stand-in for the Bukkit API: a player standing at a location, holding a set of permission nodes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final Location location;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();

    public Player(String name, Location location, Set<String> permissions) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
    }

    public World getWorld() {
        return location.world();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Only listed nodes pass here; in Bukkit, operators and the defaults that plugins declare also
     * grant permissions.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }
}
