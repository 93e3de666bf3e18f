// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.command;

public class Command {
}
