// Plain stand-in of the Minecraft host: path finding, which finds no path (callers fall back to teleporting).
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class PathNavigate {
    public PathNavigate(EntityLiving entity, World world) {}
    public boolean func_75497_a(Entity target, double speed) { return false; }
    public void func_75499_g() {}
    public boolean func_75500_f() { return true; }
}
