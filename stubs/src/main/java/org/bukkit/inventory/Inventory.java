// Stand-in for the Bukkit API, which no registry serves (see README).
// A stack handed in is stored as a copy; the stack handed out is the stored one.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] slots;
    private final String name;

    public Inventory(int size, String name) {
        slots = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
    }

    /**
     * Fills only empty slots, never merges stacks and drops what won't fit; Bukkit merges and
     * returns leftovers.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int empty = firstEmpty();
            if (empty != -1) {
                setItem(empty, item);
            }
        }
    }

    public boolean contains(ItemStack item) {
        for (ItemStack slot : slots) {
            if (item != null && item.equals(slot)) {
                return true;
            }
        }
        return false;
    }

    public boolean contains(Material material) {
        return first(material) != -1;
    }

    public int first(Material material) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].getType() == material) {
                return i;
            }
        }
        return -1;
    }

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public void clear(int index) {
        slots[index] = null;
    }

    /** Its title and the items in its slots, as the console shows them. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                text.append("\n  ").append(i).append(": ").append(slots[i]);
            }
        }
        return text.toString();
    }
}
