/*
 * Keeps a clone beside its owner. The task starts once the clone is at least maxDist away and
 * continues while it stays beyond minDist and still has a path. Every second tick it either snaps
 * the clone near the owner, when they are in different dimensions or more than 4 blocks apart, or
 * asks the navigator for a path to the owner.
 */
package com.pelnerix.wishingplate.entity;

import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.pathfinding.PathNavigate;

/** 分身跟隨擁有者（超過距離就瞬移回身邊）。 */
public class EntityAIFollowOwnerClone extends EntityAIBase {

    private final EntityStarClone clone;
    private EntityPlayer owner;
    private final double speed;
    private final float maxDist;
    private final float minDist;
    /**
     * Ticks until the next check; func_75249_e sets it to 0, so the first tick checks at once.
     */
    private int recalc;

    public EntityAIFollowOwnerClone(EntityStarClone clone, double speed, float maxDist, float minDist) {
        this.clone = clone;
        this.speed = speed;
        this.maxDist = maxDist;
        this.minDist = minDist;
        // Mutex bits 3 (1|2) keep any task sharing either bit from running alongside this one.
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        EntityPlayer o = clone.getOwner();
        if (o == null || o.field_70128_L) return false;
        if (clone.func_70032_d(o) < maxDist) return false;
        this.owner = o;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        // Ends when the owner dies, when the clone is within minDist, or when func_75500_f on the
        // navigator returns true.
        return owner != null && !owner.field_70128_L
            && clone.func_70032_d(owner) > minDist
            && !clone.func_70661_as().func_75500_f();
    }

    @Override public void func_75249_e() { recalc = 0; }

    @Override
    public void func_75251_c() {
        // Dropping the cached owner makes the next start look it up again through func_75250_a.
        this.owner = null;
        clone.func_70661_as().func_75499_g();
    }

    @Override
    public void func_75246_d() {
        if (owner == null) return;
        clone.func_70671_ap().func_75651_a(owner, 10F, clone.func_70646_bf());
        if (--recalc <= 0) {
            recalc = 2;
            // 距離過遠或不同世界 → 瞬移
            if (owner.field_71093_bK != clone.field_71093_bK || clone.func_70032_d(owner) > 4.0F) {
                // (nextDouble - 0.5) * 2 gives an offset in -1..1 on X and Z around the owner, at
                // the owner's Y.
                clone.func_70012_b(owner.field_70165_t + (clone.func_70681_au().nextDouble() - 0.5) * 2,
                    owner.field_70163_u, owner.field_70161_v + (clone.func_70681_au().nextDouble() - 0.5) * 2,
                    clone.field_70177_z, clone.field_70125_A);
                clone.func_70661_as().func_75499_g();
                return;
            }
            PathNavigate nav = clone.func_70661_as();
            if (!nav.func_75497_a(owner, speed) && clone.func_70032_d(owner) >= 8.0F) {
                clone.func_70012_b(owner.field_70165_t, owner.field_70163_u, owner.field_70161_v,
                    clone.field_70177_z, clone.field_70125_A);
            }
        }
    }
}
