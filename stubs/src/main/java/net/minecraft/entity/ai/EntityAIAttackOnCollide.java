// Plain stand-in of the Minecraft host: a vanilla AI task, kept as a plain no-op (it never starts).
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;

public class EntityAIAttackOnCollide extends EntityAIBase {
    public EntityAIAttackOnCollide(EntityCreature entity, double speed, boolean longMemory) {}
    @Override public boolean func_75250_a() { return false; }
}
