// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.event.block;

/**
 * Only air clicks; Bukkit also has block clicks.
 */
public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
