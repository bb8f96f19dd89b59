// Plain stand-in of the Minecraft host: the Creeper mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCreeper extends EntityMob {
    public EntityCreeper(World world) { super(world); }
}
