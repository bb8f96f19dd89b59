// Plain stand-in of the Minecraft host: the look helper, a plain no-op that keeps what to look at.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class EntityLookHelper {
    public Entity target;
    public EntityLookHelper(EntityLiving entity) {}
    public void func_75651_a(Entity target, float yawSpeed, float pitchSpeed) { this.target = target; }
}
