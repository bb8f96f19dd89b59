// Plain stand-in of the Minecraft host: a passive entity kind (EntityAmbientCreature).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public abstract class EntityAmbientCreature extends EntityLiving {
    public EntityAmbientCreature(World world) { super(world); }
}
