// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit;

public enum Sound {
    ENTITY_FIREWORK_LAUNCH, ENTITY_BAT_TAKEOFF
}
