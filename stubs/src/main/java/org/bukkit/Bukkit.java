// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    static Server server; // the running stand-in server, set when it is made

    private Bukkit() {
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static Player getPlayer(String name) {
        return getPlayerExact(name);
    }

    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }
}
