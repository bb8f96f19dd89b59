/*
 * Applies ItemWishingPlate modes to players on the server. Each end-phase player tick reads the
 * held plate to grant or revoke flight and fly speed, keep a guard-mode player at full health and
 * food, and run the void pull, area haste, domain freeze and clone upkeep abilities; every 20
 * ticks it also runs the auto farms. Ability changes reach the client in one packet at the end of
 * the tick. An INVUL counter in the player's entity data links the tick handler to the hurt,
 * attack and death handlers, which cancel damage while the counter is positive or a guard plate is
 * held. castSkyfall and skyfall are static lightning entry points.
 */
package com.pelnerix.wishingplate.event;

import com.pelnerix.wishingplate.entity.EntityStarClone;
import com.pelnerix.wishingplate.item.FarmHelper;
import com.pelnerix.wishingplate.item.ItemWishingPlate;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.S39PacketPlayerAbilities;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * The annotated handlers are instance methods, so an instance must be registered on the event bus;
 * castSkyfall, skyfall and isProtected are static and need no instance.
 */
public class PlayerEffectHandler {

    /**
     * Entity-data boolean key that is set only when this handler turns flight on, so the revoke
     * branch can tell its own grant from flight the player already had. It is cleared in creative
     * mode and on revoke.
     */
    private static final String FLIGHT_GRANTED = "wp_granted";
    /**
     * Entity-data int key for the remaining shield ticks. A totem revival sets it to 100, and each
     * non-creative server tick lowers it by one while it is positive.
     */
    public static final String INVUL = "wp_totemInvul";

    /**
     * Returns the stack from func_71045_bC() only when its item is an ItemWishingPlate, otherwise
     * null. All per-tick abilities go through this, so a plate that is only carried in the
     * inventory enables none of them.
     */
    private static ItemStack heldPlate(EntityPlayer p) {
        ItemStack held = p.func_71045_bC();
        return (held != null && held.func_77973_b() instanceof ItemWishingPlate) ? held : null;
    }

    /**
     * Scans field_70462_a in order and returns the first plate stack, so with several plates only
     * the earliest slot's modes count. Used by the death and clone-aggro paths, which accept a
     * plate anywhere in that array.
     */
    private static ItemStack anyPlate(EntityPlayer p) {
        for (ItemStack s : p.field_71071_by.field_70462_a) {
            if (s != null && s.func_77973_b() instanceof ItemWishingPlate) return s;
        }
        return null;
    }

    /**
     * True only for a non-null player whose held plate is in guard mode. A null player simply
     * yields false.
     */
    public static boolean isProtected(EntityPlayer p) {
        if (p == null) return false;
        ItemStack plate = heldPlate(p);
        return plate != null && ItemWishingPlate.isGuard(plate);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handles only the END phase, so each player is processed once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        EntityPlayer p = event.player;
        // Everything below runs only on the server, so the cast to EntityPlayerMP and the packet
        // send at the end apply only there.
        if (p == null || p.field_70170_p.field_72995_K) return;
        if (!(p instanceof EntityPlayerMP)) return;

        EntityPlayerMP mp = (EntityPlayerMP) p;

        // 創造玩家一律放行：清舊自訂飛行旗標並退回原生能力
        if (mp.field_71075_bZ.field_75098_d) {
            // The creative branch returns before everything else, so while in creative mode the
            // INVUL countdown pauses and farms, clones and abilities are left alone.
            if (mp.getEntityData().func_74767_n(FLIGHT_GRANTED)) {
                mp.getEntityData().func_74757_a(FLIGHT_GRANTED, false);
            }
            return;
        }

        // 護命無敵倒數
        int invul = mp.getEntityData().func_74762_e(INVUL);
        // Counts down once per tick and stops at 0. Starting from 100, shielded stays true for the
        // next 100 non-creative ticks.
        if (invul > 0) mp.getEntityData().func_74768_a(INVUL, invul - 1);

        ItemStack plate = heldPlate(mp);
        boolean wantFly = plate != null && ItemWishingPlate.isBless(plate);
        // Read before the branches below, so it reflects the flag as left by the previous tick.
        boolean granted = mp.getEntityData().func_74767_n(FLIGHT_GRANTED);

        boolean changed = false;
        if (wantFly) {
            if (!mp.field_71075_bZ.field_75101_c) {
                mp.field_71075_bZ.field_75101_c = true;
                // FLIGHT_GRANTED marks flight as granted by this handler, so the revoke branch below
                // touches only flight it gave.
                mp.getEntityData().func_74757_a(FLIGHT_GRANTED, true);
                changed = true;
            }
            // 每 tick 依目前設定重套飛行速度（未改為 no-op）
            float want = 0.05F * ItemWishingPlate.getFlySpeed(plate);
            if (Math.abs(mp.field_71075_bZ.func_75093_a() - want) > 0.0001F) {
                mp.field_71075_bZ.func_75092_a(want);
                changed = true;
            }
        } else if (granted) {
            // 僅在「先前由本系統給過」後才回收，避免誤拔玩家本就有的合法飛行
            mp.field_71075_bZ.field_75101_c = false;
            mp.field_71075_bZ.field_75100_b = false;
            // Resets the speed to the 0.05 base rather than to any earlier custom value.
            mp.field_71075_bZ.func_75092_a(0.05F);
            mp.getEntityData().func_74757_a(FLIGHT_GRANTED, false);
            changed = true;
        }

        // 戰場生存領域：免傷（保持滿血）
        boolean guard = plate != null && ItemWishingPlate.isGuard(plate);
        // Unlike flight, there is no ownership flag here: the else branch clears field_75102_a
        // whenever no guard plate is held.
        if (guard) {
            if (!mp.field_71075_bZ.field_75102_a) {
                mp.field_71075_bZ.field_75102_a = true;
                changed = true;
            }
            // Sets health to the maximum only when it is below it.
            if (mp.func_110143_aJ() < mp.func_110138_aP()) {
                mp.func_70606_j(mp.func_110138_aP());
            }
            // 鎖住飢餓值與 buff：維持最大飽食，清除藥水效果並滅火
            mp.func_71024_bL().func_75122_a(20, 20.0F);
            mp.func_70674_bp();
            mp.func_70066_B();
            // 領域保命虛空：掉到 y<-8 一律傳回 y=80
            if (mp.field_70163_u < -8) {
                // Keeps the current x and z and changes only the height, to 80.
                mp.func_70634_a(mp.field_70165_t, 80, mp.field_70161_v);
            }
        } else if (mp.field_71075_bZ.field_75102_a) {
            mp.field_71075_bZ.field_75102_a = false;
            changed = true;
        }

        // 祝福：夜視
        if (plate != null && ItemWishingPlate.isBless(plate)) {
            // Reapplied every tick with duration 100000 and amplifier 0. It comes after the guard
            // branch's clearing call, so with both modes on the effect survives each tick.
            mp.func_70690_d(new PotionEffect(Potion.field_76439_r.field_76415_H, 100000, 0, true));
        }

        // 能力：虛空之握（吸物吸經驗）
        if (plate != null && ItemWishingPlate.isVoid(plate)) voidSuck(mp);
        // 能力：領域加速（隨機 tick 加速周圍方塊與方塊實體）
        if (plate != null && ItemWishingPlate.isHaste(plate)) areaHaste(mp);
        // 能力：領域凍結（停住周圍生物）
        if (plate != null && ItemWishingPlate.isDomain(plate)) domainFreeze(mp);

        // 能力：星辰分身 — 守護者（自動補足 damage×2 / execute×2 個分身）
        if (plate != null && ItemWishingPlate.isClone(plate)
                && mp.field_70170_p.func_82737_E() % 40 == 0) {
            // World time modulo 40 limits this to once every 40 ticks, topping up to two clones of
            // each type.
            maintainClones(mp, 2, 2);
        }

        // 自動農場：每 20 tick 處理一次
        if (mp.field_70170_p.func_82737_E() % 20 == 0) {
            // Called from every non-creative player's tick, so with several such players online
            // the farm pass runs once per player on those ticks, for the same world.
            FarmHelper.tickAutoFarms(mp.field_70170_p);
        }

        if (changed) {
            // One packet covers every ability change of this tick; nothing is sent when no check
            // changed anything.
            mp.field_71135_a.func_147359_a(new S39PacketPlayerAbilities(mp.field_71075_bZ));
        }
    }

    /** 吸半徑 12 格內的物品與經驗至玩家位置。 */
    private void voidSuck(EntityPlayer p) {
        double r = 12.0;
        // The box is the player's bounding box grown 12 blocks each way, a cube rather than a
        // sphere. Dead items and items still under pickup delay are skipped.
        List<?> list = p.field_70170_p.func_72872_a(EntityItem.class, p.field_70121_D.func_72314_b(r, r, r));
        for (Object o : list) {
            EntityItem ei = (EntityItem) o;
            if (ei.field_70128_L || ei.field_145804_b > 0) continue;
            // Moves each item straight onto the player's position instead of pulling it gradually.
            ei.func_70107_b(p.field_70165_t, p.field_70163_u, p.field_70161_v);
        }
        List<?> xp = p.field_70170_p.func_72872_a(EntityXPOrb.class, p.field_70121_D.func_72314_b(r, r, r));
        for (Object o : xp) {
            EntityXPOrb orb = (EntityXPOrb) o;
            // XP orbs get no dead or delay check, so every orb in the box is moved.
            orb.func_70107_b(p.field_70165_t, p.field_70163_u, p.field_70161_v);
        }
    }

    /** 領域加速。隨機方塊 tick + 周圍方塊實體額外 update。 */
    private void areaHaste(EntityPlayer p) {
        World w = p.field_70170_p;
        int cx = (int) Math.floor(p.field_70165_t);
        int cy = (int) Math.floor(p.field_70163_u);
        int cz = (int) Math.floor(p.field_70161_v);
        // 80 random picks per tick in a 13-block cube, since rad 6 gives offsets -6..6. Picks can
        // repeat, and only blocks whose func_149653_t() is true get func_149674_a.
        int rad = 6;
        for (int i = 0; i < 80; i++) {
            int x = cx + w.field_73012_v.nextInt(rad * 2 + 1) - rad;
            int y = cy + w.field_73012_v.nextInt(rad * 2 + 1) - rad;
            int z = cz + w.field_73012_v.nextInt(rad * 2 + 1) - rad;
            Block b = w.func_147439_a(x, y, z);
            if (b != null && b.func_149653_t()) {
                b.func_149674_a(w, x, y, z, w.field_73012_v);
            }
        }
        // Separately, every tile entity in the 7x7x7 cube around the player, offsets -3..3, gets
        // func_145845_h called two extra times this tick.
        for (int dx = -3; dx <= 3; dx++)
            for (int dy = -3; dy <= 3; dy++)
                for (int dz = -3; dz <= 3; dz++) {
                    TileEntity te = w.func_147438_o(cx + dx, cy + dy, cz + dz);
                    if (te != null && !te.func_145837_r()) {
                        // A Throwable from one tile entity is swallowed, so it stops neither the
                        // loop nor the player tick.
                        try {
                            te.func_145845_h();
                            te.func_145845_h();
                        } catch (Throwable ignored) {
                        }
                    }
                }
    }

    /** 領域凍結。範圍內 EntityLiving（自己的分身除外）零速、退回上一位置、停止跳躍並清除攻擊目標。 */
    private void domainFreeze(EntityPlayer p) {
        // Affects every EntityLiving in a box 16 blocks out from the player's bounding box,
        // skipping only star clones this player owns. Players are EntityPlayer, not EntityLiving,
        // so they are not caught.
        double r = 16.0;
        List<?> list = p.field_70170_p.func_72872_a(EntityLiving.class, p.field_70121_D.func_72314_b(r, r, r));
        for (Object o : list) {
            EntityLiving e = (EntityLiving) o;
            if (e instanceof EntityStarClone && ((EntityStarClone) e).isOwner(p)) continue;
            e.field_70159_w = 0;
            e.field_70181_x = 0;
            e.field_70179_y = 0;
            // Moves each entity back to its field_70169_q, field_70167_r and field_70166_s
            // coordinates, after zeroing the three motion fields above.
            e.func_70107_b(e.field_70169_q, e.field_70167_r, e.field_70166_s);
            e.func_70637_d(false);
            // Set to 60 on every tick the entity is inside the field, so it cannot drop below 60
            // while frozen.
            e.field_70724_aR = 60;
            // Clearing the target is wrapped so a Throwable from one entity does not stop the rest
            // of the list.
            try {
                e.func_70624_b(null);
            } catch (Throwable ignored) {
            }
        }
    }

    /** 能力：星辰分身（守護者）— 自動補足護衛數量 damage×2 / execute×2。 */
    private void maintainClones(EntityPlayer p, int wantDmg, int wantExec) {
        // Counts the owner's live clones by type across the whole world entity list. Any type
        // other than TYPE_EXECUTE counts as damage.
        int dmg = 0, exec = 0;
        @SuppressWarnings("unchecked")
        List<Object> all = p.field_70170_p.field_72996_f;
        for (Object o : all) {
            if (!(o instanceof EntityStarClone)) continue;
            EntityStarClone c = (EntityStarClone) o;
            if (c.field_70128_L || !c.isOwner(p)) continue;
            if (c.getCloneType() == EntityStarClone.TYPE_EXECUTE) exec++; else dmg++;
        }
        // Spawns only the shortfall; with one damage clone and no execute clone alive, it spawns
        // one damage clone and two execute clones.
        for (int i = dmg; i < wantDmg; i++) spawnClone(p, EntityStarClone.TYPE_DAMAGE);
        for (int i = exec; i < wantExec; i++) spawnClone(p, EntityStarClone.TYPE_EXECUTE);
    }

    /**
     * Places the clone at a random offset of up to 1 block either way in x and z, at the player's
     * height and facing field_70177_z. If the spawn is refused, only a chat message is sent; the
     * next 40-tick count sees the gap and tries again.
     */
    private void spawnClone(EntityPlayer p, int type) {
        EntityStarClone clone = new EntityStarClone(p.field_70170_p);
        clone.setOwnerName(p.func_70005_c_());
        clone.setCloneType(type);
        clone.setLife(2400); // 守護者維持分身，逾時自散由 maintainClones 再補
        clone.func_70012_b(p.field_70165_t + (p.field_70170_p.field_73012_v.nextDouble() - 0.5) * 2.0, p.field_70163_u,
                p.field_70161_v + (p.field_70170_p.field_73012_v.nextDouble() - 0.5) * 2.0, p.field_70177_z, 0);
        boolean ok = p.field_70170_p.func_72838_d(clone);
        if (!ok) {
            p.func_145747_a(new ChatComponentText("§c守護者召喚失敗（spawn 被拒）"));
        }
    }

    /** 左鍵點方塊：建築模式選點 / 範圍殺傷（未開挖礦時）。 */
    @SubscribeEvent
    public void onInteract(PlayerInteractEvent event) {
        // Only left clicks on blocks, on the server, by a player holding a plate, get past these
        // checks.
        if (event.action != PlayerInteractEvent.Action.LEFT_CLICK_BLOCK) return;
        EntityPlayer p = event.entityPlayer;
        if (p == null || p.field_70170_p.field_72995_K) return;
        ItemStack held = p.func_71045_bC();
        if (held == null || !(held.func_77973_b() instanceof ItemWishingPlate)) return;

        // 建築模式：左鍵點 A，Shift+左鍵取消；一律取消原本的挖掘
        if (ItemWishingPlate.isBuild(held)) {
            // Build mode cancels the event in all three branches, so blocks are never mined while
            // it is on.
            event.setCanceled(true);
            if (p.func_70093_af()) {
                ItemWishingPlate.clearBuild(held);
                p.func_145747_a(new ChatComponentText("§7建築選點已取消。"));
            } else if (!ItemWishingPlate.hasA(held)) {
                ItemWishingPlate.doBuildClick(held, p.field_70170_p, p);
                ItemWishingPlate.syncHeldSlot(p);
            } else {
                p.func_145747_a(new ChatComponentText("§7已選 A：右鍵框 B 範圍，再右鍵一次確認填充（Shift+左鍵取消）。"));
            }
            return;
        }

        // Area kill needs smite and area-kill on and mining off. The event is not cancelled here,
        // so the click still acts on the block as usual.
        if (ItemWishingPlate.isSmite(held) && ItemWishingPlate.isAreaKill(held)
                && !ItemWishingPlate.isMining(held)) {
            ItemWishingPlate.killArea(p, 8.0);
        }
    }

    /** 天罰：對準處直劈 5 道天雷 + 範圍一擊必殺。 */
    public static void castSkyfall(EntityPlayer p) {
        World w = p.field_70170_p;
        // Client-side calls return at once, so only the server strikes.
        if (w.field_72995_K) return;
        Vec3 eye = Vec3.func_72443_a(p.field_70165_t, p.field_70163_u + p.func_70047_e(), p.field_70161_v);
        Vec3 look = p.func_70040_Z();
        double reach = 128.0;
        // The ray runs 128 blocks from eye height along the look vector.
        Vec3 end = eye.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);
        // 對準的方塊
        MovingObjectPosition mop = w.func_72901_a(eye, end, false);
        int x, y, z;
        if (mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            x = mop.field_72311_b; y = mop.field_72312_c; z = mop.field_72309_d;
        } else {
            // 朝天空/遠景：落在射線終點正下方的地表
            x = (int) Math.floor(end.field_72450_a); z = (int) Math.floor(end.field_72449_c);
            int top = w.func_72825_h(x, z);
            y = top > 0 ? top - 1 : (int) Math.floor(end.field_72448_b);
        }
        skyfall(p, x, y, z);
    }

    /** 在指定方塊落一發天罰：1 主雷 + 4 道隨機散開（±3 格）+ 範圍一擊必殺。 */
    public static void skyfall(EntityPlayer p, int x, int y, int z) {
        World w = p.field_70170_p;
        // Bolts land on the top face one above y, so an aimed block at y=64 gets bolts at height
        // 65.
        double ly = y + 1; // 該方塊頂面
        strike(w, x + 0.5, ly, z + 0.5); // 主雷落準心方塊
        for (int i = 0; i < 4; i++) {
            // nextInt(7) - 3 gives whole-block offsets from -3 to 3 on each axis, so side bolts
            // can repeat a spot or land on the main one.
            double lx = x + 0.5 + w.field_73012_v.nextInt(7) - 3.0;
            double lz = z + 0.5 + w.field_73012_v.nextInt(7) - 3.0;
            strike(w, lx, ly, lz);
        }
        // Uses kill radius 8 around the same point as the main bolt.
        ItemWishingPlate.killAreaAt(p, w, x + 0.5, ly, z + 0.5, 8.0);
        p.func_145747_a(new ChatComponentText("§5⚡ 天罰降下 @ " + x + "," + y + "," + z));
    }

    private static void strike(World w, double x, double y, double z) {
        EntityLightningBolt bolt = new EntityLightningBolt(w, x, y, z);
        w.func_72942_c(bolt);
    }

    /** 視線射線：從玩家眼睛沿朝向打到第一個方塊。 */
    private MovingObjectPosition rayTraceBlock(EntityPlayer p, double reach) {
        // Uses the same eye and end computation as castSkyfall, with the reach passed in, and
        // returns the func_72901_a result unchanged.
        Vec3 eye = Vec3.func_72443_a(p.field_70165_t, p.field_70163_u + p.func_70047_e(), p.field_70161_v);
        Vec3 look = p.func_70040_Z();
        Vec3 end = eye.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);
        return p.field_70170_p.func_72901_a(eye, end, false);
    }

    // ---------- 生命防護：不死圖騰 + 戰場免疫 ----------

    private static boolean shielded(EntityPlayer p) {
        // A player is shielded while holding a guard plate or while the INVUL counter is positive.
        // The counter path works with no plate at all.
        return isProtected(p) || p.getEntityData().func_74762_e(INVUL) > 0;
    }

    /**
     * Highest priority with receiveCanceled makes this cancel among the first handlers, and it
     * still runs when another handler has already cancelled the event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onHurt(LivingHurtEvent event) {
        if (event.entityLiving instanceof EntityPlayer && shielded((EntityPlayer) event.entityLiving)) {
            event.setCanceled(true);
        }
    }

    /** 攻擊事件：擋掉對保護玩家的攻擊 + 觸發星辰分身反擊。 */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onAttack(LivingAttackEvent event) {
        EntityLivingBase victim = event.entityLiving;
        // The attacker comes from the source's func_76346_g(); when it is null, both retaliation
        // checks below are skipped.
        Entity attacker = event.source != null ? event.source.func_76346_g() : null;
        // Cancelling does not stop the checks below, so an attacker of a shielded player still
        // becomes the clones' target.
        if (victim instanceof EntityPlayer && shielded((EntityPlayer) victim)) {
            event.setCanceled(true);
        }
        // 玩家打非玩家生物 → 觸發護衛反擊
        if (attacker instanceof EntityPlayer && victim != null && !(victim instanceof EntityPlayer)) {
            aggroGuardians((EntityPlayer) attacker, victim);
        }
        // 非玩家生物打玩家 → 同樣觸發護衛反擊
        if (victim instanceof EntityPlayer && attacker instanceof EntityLivingBase
                && !(attacker instanceof EntityPlayer)) {
            aggroGuardians((EntityPlayer) victim, (EntityLivingBase) attacker);
        }
    }

    /** 讓該主人的星辰分身（clone）以目標為攻擊對象；分身與玩家不列為目標。 */
    private void aggroGuardians(EntityPlayer owner, EntityLivingBase target) {
        // Skips self-targeting, clones and players. It needs a clone-mode plate anywhere in the
        // owner's inventory, not just in hand, and then sets the target on every live clone the
        // owner has in that world.
        if (owner == null || target == null || target == owner) return;
        if (target instanceof EntityStarClone || target instanceof EntityPlayer) return;
        ItemStack plate = anyPlate(owner);
        if (plate == null || !ItemWishingPlate.isClone(plate)) return;
        @SuppressWarnings("unchecked")
        List<Object> all = owner.field_70170_p.field_72996_f;
        for (Object o : all) {
            if (!(o instanceof EntityStarClone)) continue;
            EntityStarClone c = (EntityStarClone) o;
            if (c.field_70128_L || !c.isOwner(owner)) continue;
            c.func_70624_b(target);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onDeath(LivingDeathEvent event) {
        if (!(event.entityLiving instanceof EntityPlayer)) return;
        EntityPlayer p = (EntityPlayer) event.entityLiving;

        // 戰場生存領域：阻止死亡
        if (isProtected(p)) {
            p.func_70606_j(p.func_110138_aP());
            event.setCanceled(true);
            return;
        }

        // 不死圖騰：取消死亡，回滿血 + 清藥水效果 + 給 buff + 短暫無敵 + 可選範圍殺傷/回家
        ItemStack plate = anyPlate(p);
        // Uses anyPlate, so the totem plate need not be held.
        if (plate != null && ItemWishingPlate.isTotem(plate)) {
            event.setCanceled(true);
            p.func_70606_j(p.func_110138_aP());
            p.func_70674_bp();
            // Durations are in ticks at 20 per second, so 20 * 130 is 2600 ticks, or 130 seconds;
            // the last argument is the amplifier, where 4 means level five.
            addBuff(p, Potion.field_76428_l.field_76415_H, 20 * 130, 4);   // 再生
            addBuff(p, Potion.field_76429_m.field_76415_H, 20 * 20, 1);    // 抗性
            addBuff(p, Potion.field_76444_x.field_76415_H, 20 * 35, 2);    // 吸收
            addBuff(p, Potion.field_76426_n.field_76415_H, 20 * 55, 0);    // 火焰抗性
            addBuff(p, Potion.field_76424_c.field_76415_H, 20 * 40, 1);    // 速度
            addBuff(p, Potion.field_76430_j.field_76415_H, 20 * 40, 1);    // 跳躍
            // The tick handler counts this down, giving 100 ticks of protection through shielded.
            p.getEntityData().func_74768_a(INVUL, 100);          // ~5 秒無敵
            if (ItemWishingPlate.isTotemDmg(plate)) {
                ItemWishingPlate.killArea(p, 8.0);              // 復活時範圍殺傷
            }
            if (ItemWishingPlate.isTotemHome(plate)) {
                teleportHome(p);                                 // 傳回重生點
            }
            p.field_70170_p.func_72956_a(p, "mob.wither.spawn", 0.6F, 1.4F);
        }
    }

    private void addBuff(EntityPlayer p, int id, int dur, int amp) {
        p.func_70690_d(new PotionEffect(id, dur, amp, true));
    }

    /** 傳回玩家床位重生點，沒有則傳回世界出生點。 */
    private void teleportHome(EntityPlayer p) {
        // Only an EntityPlayerMP is moved; any other player is left where it is.
        if (!(p instanceof EntityPlayerMP)) return;
        EntityPlayerMP mp = (EntityPlayerMP) p;
        ChunkCoordinates bed = mp.getBedLocation(mp.field_71093_bK);
        ChunkCoordinates spawn = (bed != null)
                ? EntityPlayer.func_71056_a(mp.field_70170_p, bed, true) : null;
        if (spawn == null) {
            spawn = mp.field_70170_p.func_72861_E();
        }
        // Adding 0.5 on every axis centres the player in the block horizontally and puts them half
        // a block above its base.
        mp.func_70634_a(spawn.field_71574_a + 0.5, spawn.field_71572_b + 0.5, spawn.field_71573_c + 0.5);
    }

}
