// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.event;

/**
 * No getHandlers here, unlike Bukkit events.
 */
public abstract class Event {
}
