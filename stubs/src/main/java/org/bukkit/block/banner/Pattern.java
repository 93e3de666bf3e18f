// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public record Pattern(DyeColor color, PatternType pattern) {
    @Override
    public String toString() {
        return color + " " + pattern;
    }
}
