// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL
}
