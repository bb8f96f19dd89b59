// Plain stand-in of the Minecraft host: places an entity arriving in a world.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Teleporter {
    public Teleporter(WorldServer world) {}
    public void func_77185_a(Entity entity, double x, double y, double z, float yaw) { entity.func_70012_b(x, y, z, yaw, entity.field_70125_A); }
    public boolean func_77184_b(Entity entity, double x, double y, double z, float yaw) { func_77185_a(entity, x, y, z, yaw); return true; }
    public boolean func_85188_a(Entity entity) { return false; }
    public void func_85189_a(long time) {}
}
