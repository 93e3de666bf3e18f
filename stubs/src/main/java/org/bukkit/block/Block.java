// Stand-in for the Bukkit API, which no registry serves (see README).
// The ground is stone below y 64 and air from 64 up.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final int y;

    public Block(int y) {
        this.y = y;
    }

    public Material getType() {
        return y < 64 ? Material.STONE : Material.AIR;
    }
}
