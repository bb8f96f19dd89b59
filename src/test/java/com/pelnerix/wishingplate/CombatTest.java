/*
 * Drives each combat power in a ticking server world with a connected client. Every test starts a
 * new game and stops its server afterwards, so no world state carries over between tests. plate
 * switches powers on by action id and ticks once so the per-tick effects apply, and the small
 * helpers spawn mobs, switch the held slot, attack and read health. Most tests check both the
 * server player and its client copy, and that switching away from the plate takes the effects
 * back. clones counts the player's live star clones for the guardian test.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.entity.EntityStarClone;
import com.pelnerix.wishingplate.event.PlayerEffectHandler;

import cpw.mods.fml.client.registry.RenderingRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J13 guard, J14 bless, J15 smite, J17 totem, J21 domain, J22 skyfall, J23 guardians in a ticking world, and their rules. */
public class CombatTest {
    Game game;
    EntityPlayerMP p;
    WorldServer w;

    @Before public void start() throws Exception { game = Game.start(); p = game.player(); w = game.world(); }
    @After public void stop() { game.mc.server.stopServer(); }

    /** Holds a plate and switches powers on from the power panel. */
    void plate(int... actions) {
        // One tick after the actions lets the held-plate effects apply before a test asserts.
        game.holdPlate();
        for (int a : actions) game.action(a);
        game.tick(1);
    }

    <T extends Entity> T spawn(T e, double x, double z) { e.func_70012_b(x, 4, z, 0, 0); e.field_70170_p.func_72838_d(e); return e; }
    EntityZombie zombie(double x, double z) { return spawn(new EntityZombie(w), x, z); }
    /**
     * The tick after selecting a slot lets the change of held item take effect.
     */
    void hold(int slot) { game.mc.field_71442_b.selectHotbar(slot); game.tick(1); }
    void hit(Entity e) { game.mc.field_71442_b.func_78764_a(game.client(), e); }
    float health() { return p.func_110143_aJ(); }

    /**
     * Type and owner are set before spawning, in the given world at the player's x and z. The last
     * test uses this to place a clone in another dimension.
     */
    EntityStarClone clone(World world, int type, String owner) {
        EntityStarClone c = new EntityStarClone(world);
        c.setCloneType(type);
        c.setOwnerName(owner);
        return spawn(c, p.field_70165_t, p.field_70161_v);
    }

    List<EntityStarClone> clones() {
        List<EntityStarClone> out = new ArrayList<EntityStarClone>();
        // Dead clones and clones of other owners are filtered out, so another player's clone never
        // counts.
        for (Object o : w.field_72996_f) if (o instanceof EntityStarClone && !((Entity) o).field_70128_L && ((EntityStarClone) o).isOwner(p)) out.add((EntityStarClone) o);
        return out;
    }

    @Test public void guardKeepsThePlayerWhole() {
        // Before guard is switched on, the player is damaged, starved to food 3, given potion 1,
        // set on fire and moved to y -20.
        plate();
        EntityZombie z = zombie(2, 0);
        z.func_70652_k(p);
        p.func_71024_bL().func_75114_a(3);
        p.func_70690_d(new PotionEffect(1, 600, 0));
        p.func_70015_d(5);
        p.func_70634_a(0.5, -20, 0.5);
        game.action(4);
        // After 21 ticks, guard has restored health and food, cleared the potion and fire, lifted
        // the player to y 80 and set the invulnerable flag on both sides.
        game.tick(21);
        assertEquals("§b星盤加護：開啟（無敵）", game.lastChat());
        assertTrue(p.field_71075_bZ.field_75102_a && game.client().field_71075_bZ.field_75102_a);
        assertEquals(20, health(), 0);
        assertEquals(20, p.func_71024_bL().func_75116_a());
        assertFalse(p.func_82165_m(1) || p.func_70027_ad());
        assertEquals(80, p.field_70163_u, 0);
        assertEquals(80, game.client().field_70163_u, 0);
        assertFalse(z.func_70652_k(p));
        assertEquals(20, health(), 0);

        // Holding slot 1 drops the guard, so the zombie's hit now lands, 20 to 18.
        hold(1);
        assertFalse(p.field_71075_bZ.field_75102_a || game.client().field_71075_bZ.field_75102_a);
        assertTrue(z.func_70652_k(p));
        assertEquals(18, health(), 0);
    }

    @Test public void blessGivesFlightAtTheChosenSpeed() {
        // Flight speed is 0.05 by default, 0.1 after one action 21, and 0.4 after two more,
        // reported as 8x.
        plate(5, 21);
        for (EntityPlayer e : new EntityPlayer[] {p, game.client()}) {
            assertTrue(e.field_71075_bZ.field_75101_c);
            assertEquals(0.1F, e.field_71075_bZ.func_75093_a(), 1e-6);
        }
        assertTrue(p.func_82165_m(16));
        game.action(21);
        game.action(21);
        game.tick(1);
        assertEquals("§b飛行速度：8x", game.lastChat());
        assertEquals(0.4F, game.client().field_71075_bZ.func_75093_a(), 1e-6);

        hold(1);
        assertFalse(p.field_71075_bZ.field_75101_c || game.client().field_71075_bZ.field_75101_c);
        assertEquals(0.05F, game.client().field_71075_bZ.func_75093_a(), 1e-6);
    }

    /**
     * The player may already fly, so switching bless on and off leaves flight allowed, since bless
     * only takes back flight it gave.
     */
    @Test public void blessTakesBackOnlyFlightItGaveAndLeavesCreativeAlone() {
        p.field_71075_bZ.field_75101_c = true;
        plate(5);
        game.action(5);
        game.tick(1);
        assertTrue(p.field_71075_bZ.field_75101_c);

        p.func_70674_bp();
        // With the creative flag set, bless with action 21 changes neither the fly speed nor
        // effect 16, and switching away still leaves flight allowed.
        p.field_71075_bZ.field_75098_d = true;
        hold(0);
        game.action(5);
        game.action(21);
        game.tick(1);
        assertEquals(0.05F, p.field_71075_bZ.func_75093_a(), 1e-6);
        assertFalse(p.func_82165_m(16));
        hold(1);
        assertTrue(p.field_71075_bZ.field_75101_c);
    }

    @Test public void smiteKillsWhatItHitsAndAreaKillClearsAround() {
        plate(6);
        final int[] loot = {0};
        // The anonymous zombie counts its drop calls, proving the smite kill drops loot once.
        EntityZombie z = spawn(new EntityZombie(w) { @Override protected void func_70628_a(boolean hit, int looting) { loot[0]++; } }, 3, 0);
        w.field_73012_v = new Random(4096); // its first roll is 0.098, under the 20% head chance
        hit(z);
        assertTrue(z.field_70128_L);
        assertEquals(1, loot[0]);
        game.tick(1);
        assertFalse(w.field_72996_f.contains(z));
        // The head drops inside the dead zombie's box as item damage 2.
        EntityItem head = (EntityItem) w.func_72872_a(EntityItem.class, z.field_70121_D).get(0);
        assertEquals(Items.field_151144_bL, head.func_92059_d().func_77973_b());
        assertEquals(2, head.func_92059_d().func_77960_j());

        // Action 3 adds area kill: using the plate on a block kills the pig at (3,3) and the
        // villager at (-4,2). The pig at x 20 and the player survive.
        game.action(3);
        Entity pig = spawn(new EntityPig(w), 3, 3), villager = spawn(new EntityVillager(w), -4, 2), far = spawn(new EntityPig(w), 20, 0);
        game.mc.field_71442_b.func_78743_b(5, 3, 5, 1);
        assertTrue(pig.field_70128_L && villager.field_70128_L);
        assertFalse(far.field_70128_L || p.field_70128_L);
        assertEquals(20, health(), 0);
    }

    @Test public void aGuardedPlayerIsSparedBySmiteAndAreaKill() {
        plate(4);
        // A copy of the guard plate is given to a second player joined through another client,
        // while the first player switches guard off and smite on.
        ItemStack guardPlate = game.held().func_77946_l();
        game.action(4);
        game.action(6);
        Minecraft other = new Minecraft(false);
        EntityPlayerMP o = game.mc.server.func_71203_ab().joinPlayer("Other", other);
        o.field_71071_by.field_70462_a[0] = guardPlate;
        o.func_70634_a(2.5, 4, 0.5);
        game.tick(1);
        assertTrue(other.field_71439_g.field_71075_bZ.field_75102_a);

        hit(o);
        game.action(3);
        hit(zombie(-2, 0));
        game.mc.field_71442_b.func_78743_b(0, 3, 3, 1);
        // The guarded player stays at 20 through a smite hit and an area kill.
        assertEquals(20, o.func_110143_aJ(), 0);

        // Once the other player selects slot 1, guard is off and the next area kill takes him to
        // 0.
        other.field_71442_b.selectHotbar(1);
        game.tick(1);
        game.mc.field_71442_b.func_78743_b(0, 3, 3, 1);
        assertEquals(0, o.func_110143_aJ(), 0);
    }

    @Test public void totemAnywhereInTheInventoryRevivesStrikesAndGoesHome() {
        plate(8, 9, 10);
        // Two window clicks move the plate from the hotbar into main slot 20, so the totem is
        // tested away from the hotbar.
        game.mc.field_71442_b.func_78753_a(0, 36, 0, 0, game.client());
        game.mc.field_71442_b.func_78753_a(0, 20, 0, 0, game.client());
        assertNotNull(p.field_71071_by.field_70462_a[20]);
        p.setSpawnChunk(new ChunkCoordinates(10, 4, 10), false, 0);
        p.func_70634_a(30.5, 4, 0.5);
        EntityZombie z = zombie(32, 0);
        // A 100-damage hit revives the player at full health with effects 10 and 11, kills the
        // attacker and moves both server and client to the spawn point (10.5, 10.5).
        p.func_70097_a(DamageSource.func_76358_a(z), 100);
        assertEquals(20, health(), 0);
        assertTrue(p.func_82165_m(10) && p.func_82165_m(11));
        assertTrue(z.field_70128_L);
        assertEquals(10.5, p.field_70165_t, 0);
        assertEquals(10.5, game.client().field_70161_v, 0);

        EntityZombie z2 = zombie(11, 11);
        // After the revive the player is still immune 50 ticks later, and hit normally after 101
        // ticks, 20 to 18.
        game.tick(50);
        assertFalse(z2.func_70652_k(p));
        game.tick(51);
        assertTrue(z2.func_70652_k(p));
        assertEquals(18, health(), 0);
    }

    @Test public void theHeldGuardPlateWinsOverTheTotem() {
        // The totem plate sits in slot 0 while a guard plate is held in slot 1. Death handling at
        // 0 health then keeps 20 health, gives no effect 10 and leaves the INVUL counter at 0.
        plate(8);
        game.give(1, new ItemStack(WishingPlateMod.wishingPlate));
        hold(1);
        game.action(4);
        EntityZombie z = zombie(2, 0);
        p.func_70606_j(0);
        p.func_70645_a(DamageSource.func_76358_a(z));
        assertEquals(20, health(), 0);
        assertFalse(p.func_82165_m(10));
        assertEquals(0, p.getEntityData().func_74762_e(PlayerEffectHandler.INVUL));
    }

    @Test public void domainHoldsMobsInPlace() {
        plate(14);
        EntityZombie z = zombie(5, 0), far = zombie(30, 0);
        // Both zombies move at 0.5 per tick. The far one at x 30 reaches 32 after four ticks,
        // while the near one stays at 5 and loses its target.
        z.field_70159_w = far.field_70159_w = 0.5;
        z.func_70624_b(p);
        EntityStarClone mine = clone(w, 0, "Player");
        mine.func_70624_b(z);
        game.tick(4);
        assertEquals(5, z.field_70165_t, 0);
        assertNull(z.func_70638_az());
        // Domain leaves the player's own clone targeting the zombie.
        assertSame(z, mine.func_70638_az());
        assertEquals(32, far.field_70165_t, 0);
    }

    @Test public void skyfallStrikesWhereThePlayerLooks() {
        plate(15);
        EntityZombie z = zombie(3, 2);
        game.mc.field_71442_b.setSneaking(true);
        // Pitch 90 looks straight down, so the strike lands at the block under the player,
        // reported as 0,3,0.
        game.mc.field_71442_b.look(0, 90);
        game.rightClick();
        assertEquals(5, w.field_73007_j.size());
        EntityLightningBolt first = (EntityLightningBolt) w.field_73007_j.get(0);
        assertEquals(0.5, first.field_70165_t, 0);
        assertEquals(4, first.field_70163_u, 0);
        assertTrue(z.field_70128_L);
        assertFalse(p.field_70128_L);
        assertEquals("§5⚡ 天罰降下 @ 0,3,0", game.lastChat());
        // A sneaking right-click fires skyfall and opens no screen.
        assertNull(game.screen());
    }

    @Test public void guardiansFollowStrikeHealAndGoWhenTurnedOff() {
        // One own type-1 clone exists before the power is switched on, and another owner's clone
        // is given life 9999 so it outlives the test.
        EntityStarClone mine = clone(w, 1, "Player"), theirs = clone(w, 0, "Other");
        theirs.setLife(9999);
        plate(16);
        game.tick(40);
        List<EntityStarClone> own = clones();
        // After 40 ticks the player has four clones including the existing one, their types sum to
        // 2, and each has 200 health. The type-1 clone renders with the execute texture.
        assertEquals(4, own.size());
        assertTrue(own.contains(mine));
        int exec = 0;
        for (EntityStarClone c : own) exec += c.getCloneType();
        assertEquals(2, exec);
        assertEquals(200, own.get(0).func_110143_aJ(), 0);
        assertEquals("textures/entity/clone_execute.png", RenderingRegistry.getRenderer(EntityStarClone.class).textureFor(mine).func_110623_a());

        p.func_70634_a(20.5, 4, 0.5);
        game.tick(1);
        // One tick after the player moves to x 20.5, every clone is within 2 blocks of him.
        for (EntityStarClone c : own) assertTrue(c.func_70032_d(p) < 2);
        EntityZombie z = zombie(24, 0);
        Entity pig = spawn(new EntityPig(w), 18, 0), villager = spawn(new EntityVillager(w), 22, 2);
        z.func_70652_k(p);
        // A zombie attacking the player becomes every clone's target, and it dies within 20 ticks
        // while the player stays at 20.
        for (EntityStarClone c : own) assertSame(z, c.func_70638_az());
        game.tick(20);
        assertEquals(0, z.func_110143_aJ(), 0);
        assertEquals(20, health(), 0);
        // With guard on, a new zombie's attack fails but still sets the clones' target. A zombie
        // the player hits becomes their target too.
        game.action(4);
        game.tick(1);
        z = zombie(25, 0);
        assertFalse(z.func_70652_k(p));
        for (EntityStarClone c : own) assertSame(z, c.func_70638_az());
        hit(z = zombie(26, 1));
        for (EntityStarClone c : own) assertSame(z, c.func_70638_az());

        // After 2440 ticks the first clones are gone from the world and four new ones stand in
        // their place. The pig and villager were never attacked.
        game.tick(2440);
        for (EntityStarClone c : own) assertFalse(w.field_72996_f.contains(c));
        assertEquals(4, clones().size());
        assertFalse(pig.field_70128_L || villager.field_70128_L);

        // Action 16 again clears the player's clones, including one in dimension 47, and leaves
        // the other owner's clone alive.
        EntityStarClone away = clone(game.mc.server.func_71218_a(47), 0, "Player");
        game.action(16);
        assertTrue(clones().isEmpty());
        assertTrue(away.field_70128_L);
        assertFalse(theirs.field_70128_L);
        assertEquals("§7星盤守護者：清除", game.lastChat());
    }
}
