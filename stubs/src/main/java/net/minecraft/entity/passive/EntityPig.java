// Plain stand-in of the Minecraft host: a passive entity kind (EntityPig).
package net.minecraft.entity.passive;


import net.minecraft.world.World;

public class EntityPig extends EntityAnimal {
    public EntityPig(World world) { super(world); }
}
