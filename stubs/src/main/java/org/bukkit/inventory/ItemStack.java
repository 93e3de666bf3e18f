// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private short durability;
    private Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy of the item's meta: for a SHIELD a BlockStateMeta holding a banner. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        // For AIR this stub still hands out a fresh ItemMeta, where Bukkit gives null, and only
        // SHIELD gets a special meta here.
        return type == Material.SHIELD ? new BlockStateMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        // Always true in this stub, whereas Bukkit returns false when the meta does not suit the
        // item's type.
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.enchantments = new EnumMap<>(enchantments);
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack item && type == item.type && amount == item.amount && durability == item.durability
                && enchantments.equals(item.enchantments) && Objects.equals(meta, item.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, enchantments, meta);
    }

    /** Type, amount, meta, enchantments and damage, as the console shows them. */
    @Override
    public String toString() {
        return (amount == 1 ? "" : amount + " x ") + type + (meta == null ? "" : meta.toString())
                + (enchantments.isEmpty() ? "" : " enchantments " + enchantments) + (durability == 0 ? "" : " damage " + durability);
    }
}
