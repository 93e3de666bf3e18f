// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.CraftingInventory;

public class CraftItemEvent extends InventoryClickEvent {
    /**
     * Takes no recipe or view, unlike Bukkit.
     */
    public CraftItemEvent(HumanEntity whoClicked, CraftingInventory inventory) {
        super(whoClicked, inventory, inventory, inventory.getResult());
    }

    @Override
    public CraftingInventory getInventory() {
        return (CraftingInventory) super.getInventory();
    }
}
