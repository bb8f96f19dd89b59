// Plain stand-in of the Minecraft host: a living entity with AI tasks, a target, a navigator and a look helper.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    protected EntityAITasks field_70714_bg = new EntityAITasks();
    protected EntityAITasks field_70715_bh = new EntityAITasks();
    protected int field_70728_aV;
    private EntityLivingBase attackTarget;
    private final PathNavigate navigator;
    private final EntityLookHelper lookHelper;

    public EntityLiving(World world) {
        super(world);
        navigator = new PathNavigate(this, world);
        lookHelper = new EntityLookHelper(this);
    }

    public PathNavigate func_70661_as() { return navigator; }
    public EntityLookHelper func_70671_ap() { return lookHelper; }
    public void func_70624_b(EntityLivingBase target) { attackTarget = target; }
    public EntityLivingBase func_70638_az() { return attackTarget; }
    public int func_70646_bf() { return 40; }
    /**
     * Always true here; Minecraft's getCanSpawnHere also requires no colliding entities, blocks or
     * liquid.
     */
    public boolean func_70601_bi() { return true; }
    protected boolean func_70692_ba() { return true; }
    /**
     * Empty here; Minecraft despawns distant mobs in this method.
     */
    protected void func_70623_bb() {}

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && func_110143_aJ() > 0.0F) {
            func_70623_bb();
            field_70715_bh.func_75774_a();
            field_70714_bg.func_75774_a();
        }
    }
}
