// Plain stand-in of the Minecraft host: a vanilla AI task, kept as a plain no-op (it never starts).
package net.minecraft.entity.ai;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.EntityCreature;

public class EntityAINearestAttackableTarget extends EntityAIBase {
    public EntityAINearestAttackableTarget(EntityCreature entity, Class target, int chance, boolean visible, boolean nearby, IEntitySelector selector) {}
    @Override public boolean func_75250_a() { return false; }
}
