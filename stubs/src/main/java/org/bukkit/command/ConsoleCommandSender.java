// Stand-in for the Bukkit API, which no registry serves (see README).
// The console is op and so holds every permission node.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
    private final Server server;

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.print(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public boolean hasPermission(String name) {
        // Always true here. In Bukkit, even the op console lacks a registered node whose default
        // is false.
        return true;
    }
}
