// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;

/**
 * Bukkit's Banner and BlockState are interfaces; this stub makes both classes.
 */
public class Banner extends BlockState {
    private DyeColor baseColor;
    private List<Pattern> patterns = new ArrayList<>();

    public void setBaseColor(DyeColor color) {
        baseColor = color;
    }

    public void addPattern(Pattern pattern) {
        patterns.add(pattern);
    }

    @Override
    public Banner clone() {
        Banner copy = (Banner) super.clone();
        copy.patterns = new ArrayList<>(patterns);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Banner banner && baseColor == banner.baseColor && patterns.equals(banner.patterns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(baseColor, patterns);
    }

    @Override
    public String toString() {
        return baseColor + " " + patterns;
    }
}
