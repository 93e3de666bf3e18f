// Stand-in for the plugin's copy of the bStats metrics client, whose service can't be reached: it sends nothing.
package de.dradario.stats;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin) {
    }
}
