// Plain stand-in of the Minecraft host: a passive entity kind (EntityVillager).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityVillager extends EntityCreature {
    public EntityVillager(World world) { super(world); }
}
