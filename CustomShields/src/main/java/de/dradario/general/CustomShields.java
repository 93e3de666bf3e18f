/*
 * Bukkit plugin entry point that starts stats reporting, exposes itself statically, loads the
 * shield design files, and hooks up the shield command and listeners.
 */
package de.dradario.general;

import de.dradario.shielddesign.PreventCraftListener;
import de.dradario.shielddesign.shielddesign;
import de.dradario.stats.Metrics;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomShields extends JavaPlugin implements CommandExecutor {
    /**
     * Assigned in onEnable, so it is null before the server enables the plugin.
     */
    public static Plugin instance;

    @Override
    public void onDisable() {
        System.out.println("Stopping CustomShields v1.4.5)");
    }

    @Override
    public void onEnable() {
        new Metrics(this); // load stats
        instance = this;
        System.out.println("Starting CustomShields v1.4.5");
        // Both loads run before registration, so the data is in place before any command or event
        // is handled.
        shielddesign.loadFile();
        shielddesign.loadFile3();
        // The executor and the listener are two separate shielddesign objects, so they share no
        // instance fields.
        getCommand("shield").setExecutor(new shielddesign());
        final PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new shielddesign(), this);
        pm.registerEvents(new PreventCraftListener(), this);
    }
}
