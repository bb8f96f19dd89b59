// Plain stand-in of the Minecraft host: a dropped item stack, picked up by a player it touches once its delay has run out.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    public int field_145804_b = 10;
    private ItemStack stack;

    public EntityItem(World world) { super(world); func_70105_a(0.25F, 0.25F); }
    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    public ItemStack func_92059_d() { return stack; }

    /**
     * No age is kept here, so items never despawn; Minecraft removes them after their lifespan.
     */
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (field_145804_b > 0) field_145804_b--;
        if (stack == null || stack.field_77994_a <= 0) func_70106_y();
    }

    /**
     * No EntityItemPickupEvent is posted here, unlike Forge.
     */
    @Override public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || field_145804_b > 0 || field_70128_L) return;
        if (player.field_71071_by.func_70441_a(stack) || stack.field_77994_a <= 0) func_70106_y();
    }

    @Override protected void func_70014_b(NBTTagCompound tag) { if (stack != null) tag.func_74782_a("Item", stack.func_77955_b(new NBTTagCompound())); }
    @Override protected void func_70037_a(NBTTagCompound tag) { stack = ItemStack.func_77949_a(tag.func_74775_l("Item")); }
}
