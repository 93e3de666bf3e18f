// Stand-in for the Bukkit API, which no registry serves (see README).
// A shield's meta: its block state is the banner that gives its design.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.block.Banner;
import org.bukkit.block.BlockState;

public class BlockStateMeta extends ItemMeta {
    private BlockState blockState = new Banner();

    public BlockState getBlockState() {
        return blockState.clone();
    }

    /**
     * Takes any state; Bukkit throws for one not fitting the item.
     */
    public void setBlockState(BlockState state) {
        blockState = state.clone();
    }

    @Override
    public BlockStateMeta clone() {
        BlockStateMeta copy = (BlockStateMeta) super.clone();
        copy.blockState = blockState.clone();
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && blockState.equals(((BlockStateMeta) o).blockState);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), blockState);
    }

    @Override
    public String toString() {
        return super.toString() + " banner " + blockState;
    }
}
