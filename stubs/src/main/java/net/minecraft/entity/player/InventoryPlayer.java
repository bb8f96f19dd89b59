// Plain stand-in of the Minecraft host: a player's 36 main slots (0-8 hotbar), held slot and the stack on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;
    private ItemStack cursor;

    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null; }
    public ItemStack func_70445_o() { return cursor; }
    public void func_70437_b(ItemStack s) { cursor = s; }

    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.length; i++) if (field_70462_a[i] == null) return i;
        return -1;
    }

    /** Merges into equal stacks, then fills empty slots; true when the whole stack was taken (what is left stays in the stack). */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) return false;
        if (stack.func_77985_e()) {
            for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
                ItemStack s = field_70462_a[i];
                if (s == null || !s.func_77969_a(stack) || !ItemStack.func_77970_a(s, stack)) continue;
                int n = Math.min(stack.field_77994_a, Math.min(s.func_77976_d(), func_70297_j_()) - s.field_77994_a);
                if (n > 0) { s.field_77994_a += n; stack.field_77994_a -= n; }
            }
        }
        while (stack.field_77994_a > 0) {
            int slot = func_70447_i();
            // Returns false when slots run out, even if part was stored; Minecraft returns true
            // once any items were taken.
            if (slot < 0) return false;
            field_70462_a[slot] = stack.func_77979_a(Math.min(stack.field_77994_a, stack.func_77976_d()));
        }
        return true;
    }

    /**
     * Only the 36 main slots exist here; Minecraft's player inventory also has four armor slots,
     * so its size is 40.
     */
    @Override public int func_70302_i_() { return 36; }
    @Override public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < 36 ? field_70462_a[slot] : null; }
    @Override public ItemStack func_70298_a(int slot, int count) {
        ItemStack s = func_70301_a(slot);
        if (s == null) return null;
        if (s.field_77994_a <= count) { field_70462_a[slot] = null; return s; }
        return s.func_77979_a(count);
    }
    @Override public ItemStack func_70304_b(int slot) { ItemStack s = func_70301_a(slot); if (s != null) field_70462_a[slot] = null; return s; }
    @Override public void func_70299_a(int slot, ItemStack stack) { field_70462_a[slot] = stack; }
    @Override public String func_145825_b() { return "container.inventory"; }
    @Override public boolean func_145818_k_() { return false; }
    @Override public int func_70297_j_() { return 64; }
    @Override public void func_70296_d() {}
    @Override public boolean func_70300_a(EntityPlayer player) { return true; }
    @Override public void func_70295_k_() {}
    @Override public void func_70305_f() {}
    @Override public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
