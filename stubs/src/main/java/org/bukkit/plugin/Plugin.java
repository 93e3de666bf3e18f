// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.plugin;

public interface Plugin {
}
