// Stand-in for the Bukkit API, which no registry serves (see README).
// Velocity changes and opened inventories are printed on the console.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class HumanEntity {
    final Server server;
    final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory open = inventory;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);

    HumanEntity(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The inventory this player has open: its own when none other is. */
    public Inventory getOpenInventory() {
        // Bukkit's getOpenInventory returns an InventoryView, not the Inventory itself as this
        // stub does.
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        server.print(name + " opens " + inventory);
    }

    public void closeInventory() {
        server.print(name + " closes " + open.getName());
        open = inventory;
    }

    public Location getLocation() {
        Location copy = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
        copy.setPitch(location.getPitch());
        return copy;
    }

    /**
     * Here teleport keeps the very Location it is given and returns nothing, whereas Bukkit's
     * teleport returns a boolean.
     */
    public void teleport(Location to) {
        location = to;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        server.print(name + "'s velocity is now " + velocity);
    }
}
