// Plain stand-in of the Minecraft host: a lightning bolt, held in the world's weather list.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityLightningBolt extends Entity {
    public EntityLightningBolt(World world, double x, double y, double z) { super(world); func_70012_b(x, y, z, 0, 0); }
}
