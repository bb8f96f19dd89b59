/*
 * Defines a temporary helper mob tied to an owner by name. It follows the owner, blinks onto the
 * living entity nearest the owner and strikes it, and heals the owner. The server tick counts down
 * the lifetime and two 20-tick cooldowns that drive blinkStrike and healOwner. The client tick
 * only draws particles picked by the type synced in data watcher slot 16. Every hit goes through
 * func_70652_k, which refuses anything isProtected accepts. Depending on the type, it then calls
 * ItemWishingPlate.killHard, sets health to 0 or deals 2^31 damage.
 */
package com.pelnerix.wishingplate.entity;

import com.pelnerix.wishingplate.item.ItemWishingPlate;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * 星盤分身實體。<br>
 * 兩種類型：<br>
 * - TYPE_DAMAGE：瞬間強傷；<br>
 * - TYPE_EXECUTE：瞬間擊殺。<br>
 * 行為：存在時間有限、跟隨擁有者、衝撞即自動攻擊、自動技巧（瞬間移動鎖目標）、
 * 治療擁有者。
 */
public class EntityStarClone extends EntityMob {

    public static final int TYPE_DAMAGE = 0;
    public static final int TYPE_EXECUTE = 1;

    /* 2 分鐘
     * (20 ticks = 1 sec)*/
    private int lifeTicks = 20 * 120;
    /**
     * Empty means no owner, and getOwner then returns null.
     */
    private String ownerName = "";
    /**
     * func_70652_k reads this field; particles and rendering read slot 16 instead.
     */
    private int cloneType = TYPE_DAMAGE;
    /**
     * Both cooldowns start at 20, so the first blink and heal run on the clone's 20th server tick.
     */
    private int skillCooldown = 20;
    private int healCooldown = 20;

    public EntityStarClone(World world) {
        super(world);
        this.func_70105_a(0.6F, 1.95F);
        this.field_70728_aV = 0;

        this.field_70714_bg.func_75776_a(0, new net.minecraft.entity.ai.EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new net.minecraft.entity.ai.EntityAIAttackOnCollide(this, 1.0, false));
        this.field_70714_bg.func_75776_a(3, new EntityAIFollowOwnerClone(this, 2.6, 1.5F, 0.8F));
        this.field_70714_bg.func_75776_a(8, new net.minecraft.entity.ai.EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));

        this.field_70715_bh.func_75776_a(1, new net.minecraft.entity.ai.EntityAIHurtByTarget(this, false));
        // Targets are picked by IMob, other clones left out. The hit itself still refuses protected entities.
        this.field_70715_bh.func_75776_a(2, new net.minecraft.entity.ai.EntityAINearestAttackableTarget(this, IMob.class, 0, false, false,
            new net.minecraft.command.IEntitySelector() {
                @Override public boolean func_82704_a(Entity e) { return !(e instanceof EntityStarClone); }
            }));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(200.0);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(1.2);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(10.0);
    }

    // ---------- 存讀 ----------

    public void setOwnerName(String name) { this.ownerName = name == null ? "" : name; }
    public String getOwnerName() { return ownerName; }
    /**
     * Replaces the 2400-tick default; a value of 0 or less removes the clone on its next server
     * tick.
     */
    public void setLife(int ticks) { this.lifeTicks = ticks; }
    // The type is also watched (index 16), so the client's copy of the clone gets it.
    @Override protected void func_70088_a() { super.func_70088_a(); this.field_70180_af.func_75682_a(16, Integer.valueOf(TYPE_DAMAGE)); }
    /**
     * Writes both copies, so server logic and watchers agree.
     */
    public void setCloneType(int type) { this.cloneType = type; this.field_70180_af.func_75692_b(16, Integer.valueOf(type)); }
    /**
     * Reads the watched value, which is correct on both sides once setCloneType has run on the
     * server.
     */
    public int getCloneType() { return this.field_70180_af.func_75679_c(16); }

    public EntityPlayer getOwner() {
        if (ownerName == null || ownerName.isEmpty()) return null;
        // Resolved from ownerName through the clone's own world on every call; nothing is cached.
        return this.field_70170_p.func_72924_a(ownerName);
    }

    public boolean isOwner(EntityPlayer p) {
        // Matches by name only; a null player is never the owner.
        return p != null && p.func_70005_c_().equals(ownerName);
    }

    /** 自動鎖敵與攻擊時都不動的對象（玩家 / 分身 / 非敵對生物） */
    public static boolean isProtected(EntityLivingBase e) {
        // Null counts as protected, so callers can skip it without a separate check.
        if (e == null) return true;
        if (e instanceof EntityPlayer) return true;
        if (e instanceof EntityStarClone) return true;
        if (e instanceof EntityVillager) return true;
        if (e instanceof net.minecraft.entity.passive.EntityAnimal) return true;
        if (e instanceof net.minecraft.entity.passive.EntityAmbientCreature) return true;
        if (e instanceof net.minecraft.entity.passive.EntityWaterMob) return true;
        if (e instanceof net.minecraft.entity.monster.EntityGolem) return true;
        return false;
    }

    // ---------- 攻擊 ----------

    /**
     * 衝撞攻擊。<br>
     * 強傷型：以 2.1474836E9 強傷目標。<br>
     * 瞬死型：有玩家可歸屬時走 killHard，否則直接把血量設為 0（保護名單外）。
     */
    @Override
    public boolean func_70652_k(Entity target) {
        // On the client this deals nothing; only the server applies hits.
        if (this.field_70170_p.field_72995_K) return false;
        if (!(target instanceof EntityLivingBase)) return false;
        EntityLivingBase victim = (EntityLivingBase) target;
        if (isProtected(victim)) return false;

        if (cloneType == TYPE_EXECUTE) {
            EntityPlayer owner = getOwner();
            // The owner gets the credit, otherwise the nearest player within 64 blocks; with
            // neither, health is set straight to 0.
            EntityPlayer killer = owner != null ? owner : this.field_70170_p.func_72890_a(this, 64D);
            if (killer != null) ItemWishingPlate.killHard(killer, victim, false);
            else victim.func_70606_j(0);
            return true;
        }

        // 強傷型
        DamageSource src = DamageSource.func_76358_a(this).func_76348_h();
        // 2147483648.0F is 2^31, which a float holds exactly.
        victim.func_70097_a(src, 2147483648.0F);  // 2.1474836E9 強傷
        return true;
    }

    /** 自動鎖擁有者方圓最近的非保護 mob，瞬間移動貼上對方並攻擊。 */
    private void blinkStrike() {
        EntityPlayer owner = getOwner();
        if (owner == null) return;
        // Candidates come from the owner's box grown 8 blocks on each axis, not from the clone's
        // surroundings. They include any living entity isProtected lets through, not only IMob
        // targets.
        double r = 8.0;
        List list = this.field_70170_p.func_72872_a(EntityLivingBase.class,
            owner.field_70121_D.func_72314_b(r, r, r));
        EntityLivingBase nearest = null;
        double best = Double.MAX_VALUE;
        for (Object o : list) {
            EntityLivingBase e = (EntityLivingBase) o;
            if (e == this || e.field_70128_L) continue;
            if (isProtected(e)) continue;
            // Squared distance to the owner decides. Among equal distances the first in the list
            // wins, because only a strictly smaller d replaces best.
            double d = owner.func_70068_e(e);
            if (d < best) { best = d; nearest = e; }
        }
        if (nearest == null) return;
        // 瞬間移動鎖定目標
        this.func_70012_b(nearest.field_70165_t, nearest.field_70163_u, nearest.field_70161_v,
            this.field_70177_z, this.field_70125_A);
        // The target becomes the attack target and is hit at once through func_70652_k, so the
        // same protection and type rules apply.
        this.func_70624_b(nearest);
        this.func_70652_k(nearest);
    }

    /** 治療擁有者（同維度且 16 格內），離太遠就不治療。 */
    private void healOwner() {
        EntityPlayer owner = getOwner();
        if (owner == null || owner.field_70128_L) return;
        if (owner.field_71093_bK != this.field_71093_bK) return;
        if (this.func_70032_d(owner) > 16.0F) return;
        // Heals 2.0 per call, once every 20 ticks, and only while below max health.
        if (owner.func_110143_aJ() < owner.func_110138_aP()) {
            owner.func_70691_i(2.0F);
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!this.field_70170_p.field_72995_K) {
            if (--lifeTicks <= 0) { this.func_70106_y(); }
            if (--skillCooldown <= 0) {
                skillCooldown = 20;
                blinkStrike();
            }
            if (--healCooldown <= 0) {
                healCooldown = 20;
                healOwner();
            }
        } else {
            // Particles appear every 6 world ticks, chosen from the watched type.
            if (this.field_70170_p.func_82737_E() % 6L == 0L) {
                String fx = getCloneType() == TYPE_EXECUTE ? "portal" : "reddust";
                this.field_70170_p.func_72869_a(fx, field_70165_t + (field_70146_Z.nextDouble() - 0.5),
                    field_70163_u + field_70146_Z.nextDouble() * 1.8,
                    field_70161_v + (field_70146_Z.nextDouble() - 0.5), 0.0, 0.0, 0.0);
            }
        }
    }

    @Override protected boolean func_70814_o() { return true; }
    @Override protected boolean func_70692_ba() { return false; }
    @Override protected void func_70623_bb() {}
    @Override protected void func_70628_a(boolean hit, int luck) {}

    /**
     * Returning false keeps the clone out of chunk saves, so its owner, type and lifetime are
     * never written to NBT.
     */
    @Override public boolean func_70039_c(NBTTagCompound tag) { return false; }
    @Override public boolean func_70601_bi() { return true; }
}
