/*
 * Places an entity at one fixed point given at construction; StarSpaceManager.transfer uses it for
 * moves between dimensions.
 */
package com.pelnerix.wishingplate.dimension;

import net.minecraft.entity.Entity;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

public class TeleporterStar extends Teleporter {
    private final double tx, ty, tz;

    public TeleporterStar(WorldServer world, double x, double y, double z) {
        super(world);
        this.tx = x; this.ty = y; this.tz = z;
    }

    @Override
    public void func_77185_a(Entity entity, double x, double y, double z, float yaw) {
        // The x, y, z and yaw passed in are ignored; the entity keeps its own yaw and pitch, and
        // all motion is zeroed.
        entity.func_70012_b(tx, ty, tz, entity.field_70177_z, entity.field_70125_A);
        entity.field_70159_w = 0.0D; entity.field_70181_x = 0.0D; entity.field_70179_y = 0.0D;
    }

    /**
     * No portal is searched for or built; each hook either delegates to the placement above or
     * reports success.
     */
    @Override public boolean func_77184_b(Entity entity, double x, double y, double z, float yaw) { func_77185_a(entity, x, y, z, yaw); return true; }
    @Override public boolean func_85188_a(Entity entity) { return true; }
    @Override public void func_85189_a(long time) {}
}
