// Plain stand-in of the Minecraft host: a plain array-backed inventory.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {
    private final String name;
    private final boolean custom;
    protected final ItemStack[] items;

    public InventoryBasic(String name, boolean custom, int size) { this.name = name; this.custom = custom; this.items = new ItemStack[size]; }

    @Override public int func_70302_i_() { return items.length; }
    @Override public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < items.length ? items[slot] : null; }
    @Override public ItemStack func_70298_a(int slot, int count) {
        if (items[slot] == null) return null;
        ItemStack out;
        if (items[slot].field_77994_a <= count) { out = items[slot]; items[slot] = null; }
        else { out = items[slot].func_77979_a(count); }
        func_70296_d();
        return out;
    }
    @Override public ItemStack func_70304_b(int slot) { ItemStack s = items[slot]; items[slot] = null; return s; }
    @Override public void func_70299_a(int slot, ItemStack stack) {
        items[slot] = stack;
        if (stack != null && stack.field_77994_a > func_70297_j_()) stack.field_77994_a = func_70297_j_();
        func_70296_d();
    }
    @Override public String func_145825_b() { return name; }
    @Override public boolean func_145818_k_() { return custom; }
    @Override public int func_70297_j_() { return 64; }
    /**
     * Does nothing here; the game's version informs the inventory's registered listeners of the
     * change.
     */
    @Override public void func_70296_d() {}
    @Override public boolean func_70300_a(EntityPlayer player) { return true; }
    @Override public void func_70295_k_() {}
    @Override public void func_70305_f() {}
    @Override public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
