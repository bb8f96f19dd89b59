// Plain stand-in of the Minecraft host: a passive entity kind (EntityWaterMob).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public abstract class EntityWaterMob extends EntityLiving {
    public EntityWaterMob(World world) { super(world); }
}
