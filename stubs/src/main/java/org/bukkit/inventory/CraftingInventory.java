// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.inventory;

public class CraftingInventory extends Inventory {
    private final ItemStack result;
    private final ItemStack[] matrix;

    public CraftingInventory(ItemStack result, ItemStack... matrix) {
        super(10, "Crafting");
        this.result = result;
        this.matrix = matrix;
    }

    public ItemStack getResult() {
        return result;
    }

    public ItemStack[] getMatrix() {
        return matrix;
    }
}
