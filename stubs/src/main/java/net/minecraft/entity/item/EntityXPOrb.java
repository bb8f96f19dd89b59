// Plain stand-in of the Minecraft host: an experience orb, taken by a player it touches.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
    public int field_70530_e;

    public EntityXPOrb(World world) { super(world); func_70105_a(0.5F, 0.5F); }
    public EntityXPOrb(World world, double x, double y, double z, int value) { this(world); func_70107_b(x, y, z); field_70530_e = value; }

    @Override public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || field_70128_L) return;
        player.func_71023_q(field_70530_e);
        func_70106_y();
    }
}
