// Plain stand-in of the Minecraft host: the Zombie mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityZombie extends EntityMob {
    public EntityZombie(World world) { super(world); }
}
