// Plain stand-in of the Minecraft host: a vanilla AI task, kept as a plain no-op (it never starts).
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;

public class EntityAISwimming extends EntityAIBase {
    public EntityAISwimming(EntityLiving entity) {}
    @Override public boolean func_75250_a() { return false; }
}
