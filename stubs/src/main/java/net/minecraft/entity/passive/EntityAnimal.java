// Plain stand-in of the Minecraft host: a passive entity kind (EntityAnimal).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public abstract class EntityAnimal extends EntityCreature {
    public EntityAnimal(World world) { super(world); }
}
