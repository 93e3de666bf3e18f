/*
 * Plugin entry point: when enabled it stores itself in a static field and wires one Fluegel
 * instance as both the elytra command handler and a registered event listener.
 */
package de.dradario.general;

import de.dradario.betterelytra.Fluegel;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BetterElytra extends JavaPlugin {
    public static Plugin instance;

    public void onDisable() {
        System.out.println("Stopping BetterElytra v1.4");
    }
//#######onEnable#########//
    public void onEnable() {
        instance = this;
        System.out.println("Starting BetterElytra v1.4");

        Fluegel fluegel = new Fluegel();
        // The same object is passed to both registrations, so cooldowns started by the command and
        // by clicks live in one instance.
        getCommand("elytra").setExecutor(fluegel);

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(fluegel, this);
    }
}
