// Plain stand-in of the Minecraft host: a vanilla AI task, kept as a plain no-op (it never starts).
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;

public class EntityAIWatchClosest extends EntityAIBase {
    public EntityAIWatchClosest(EntityLiving entity, Class watched, float distance) {}
    @Override public boolean func_75250_a() { return false; }
}
