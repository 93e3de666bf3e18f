// Stand-in for the Bukkit API, which no registry serves (see README).
// Holds only the permission nodes granted; an op holds every node. Chat messages are printed on the console.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
    private final Set<String> permissions = new HashSet<>();
    private boolean op;

    public Player(Server server, String name, Location location) {
        super(server, name, location);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    /** Grants one permission node (the console's perm line). */
    public void addPermission(String name) {
        permissions.add(name);
    }

    @Override
    public boolean hasPermission(String name) {
        return op || permissions.contains(name);
    }
}
