// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.block;

public class BlockState implements Cloneable {
    public boolean update() {
        return true;
    }

    @Override
    public BlockState clone() {
        try {
            return (BlockState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
