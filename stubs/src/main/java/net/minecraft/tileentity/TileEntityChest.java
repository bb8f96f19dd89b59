// Plain stand-in of the Minecraft host: a chest's 27-slot inventory; counts its own updates as a chest does.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class TileEntityChest extends TileEntity implements IInventory {
    private final InventoryBasic items = new InventoryBasic("container.chest", false, 27);
    public int ticksSinceSync;

    @Override public void func_145845_h() { ticksSinceSync++; }

    @Override public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < 27; i++) {
            ItemStack s = items.func_70301_a(i);
            if (s == null) continue;
            NBTTagCompound t = new NBTTagCompound();
            t.func_74774_a("Slot", (byte) i);
            s.func_77955_b(t);
            list.func_74742_a(t);
        }
        tag.func_74782_a("Items", list);
    }

    @Override public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        for (int i = 0; i < 27; i++) items.func_70299_a(i, null);
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound t = list.func_150305_b(i);
            items.func_70299_a(t.func_74771_c("Slot") & 255, ItemStack.func_77949_a(t));
        }
    }

    @Override public int func_70302_i_() { return 27; }
    @Override public ItemStack func_70301_a(int slot) { return items.func_70301_a(slot); }
    @Override public ItemStack func_70298_a(int slot, int count) { return items.func_70298_a(slot, count); }
    @Override public ItemStack func_70304_b(int slot) { return items.func_70304_b(slot); }
    @Override public void func_70299_a(int slot, ItemStack stack) { items.func_70299_a(slot, stack); }
    @Override public String func_145825_b() { return items.func_145825_b(); }
    @Override public boolean func_145818_k_() { return false; }
    @Override public int func_70297_j_() { return 64; }
    @Override public void func_70296_d() {}
    /**
     * Any player may use the chest here, unlike Minecraft, which refuses one farther than eight
     * blocks.
     */
    @Override public boolean func_70300_a(EntityPlayer player) { return true; }
    /**
     * Openings are not counted here, where Minecraft tracks players using the chest.
     */
    @Override public void func_70295_k_() {}
    @Override public void func_70305_f() {}
    @Override public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
