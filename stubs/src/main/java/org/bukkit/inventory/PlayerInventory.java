// Stand-in for the Bukkit API, which no registry serves (see README).
// 36 slots, the held one among them, plus the off hand and the chestplate; an empty hand holds AIR.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;
    private ItemStack offHand;
    private ItemStack chestplate;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        return getItem(heldItemSlot) == null ? new ItemStack(Material.AIR) : getItem(heldItemSlot);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    public ItemStack getItemInOffHand() {
        return offHand == null ? new ItemStack(Material.AIR) : offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item == null ? null : item.clone();
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack item) {
        chestplate = item == null ? null : item.clone();
    }

    @Override
    public String toString() {
        return super.toString() + "\n  held slot: " + heldItemSlot + "\n  off hand: " + offHand + "\n  chestplate: " + chestplate;
    }
}
