// Plain stand-in of the Minecraft host: the skeleton mob, type 0 normal or 1 wither.
package net.minecraft.entity.monster;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntitySkeleton extends EntityMob {
    private int skeletonType;
    public EntitySkeleton(World world) { super(world); }
    public int func_82202_m() { return skeletonType; }
    @Override protected void func_70014_b(NBTTagCompound tag) { super.func_70014_b(tag); tag.func_74774_a("SkeletonType", (byte) skeletonType); }
    @Override protected void func_70037_a(NBTTagCompound tag) { super.func_70037_a(tag); skeletonType = tag.func_74771_c("SkeletonType"); }
}
