// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.enchantments;

/**
 * Only two constants, unlike Bukkit's full set.
 */
public enum Enchantment {
    OXYGEN, ARROW_INFINITE
}
