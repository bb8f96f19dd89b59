/*
 * Runs four plate powers end to end in a live game. Each test switches one on with g.action while
 * the plate is held and lays out blocks or entities. It then runs ticks or clicks and checks the
 * server world and player, and where it matters the client copy too.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.WorldServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J18 Devour, J19 Haste, J20 Leap, J29 Flint: each switched on by its action and used in a laid-out world. */
public class PowersTest {
    Game g;
    WorldServer w;

    @Before public void start() throws Exception { g = Game.start(); w = g.world(); g.holdPlate(); }
    @After public void stop() { g.mc.server.stopServer(); }

    /**
     * Spawns three diamonds at height 4. field_145804_b is the pickup delay, so a non-zero value
     * keeps the stack from being picked up for that many ticks.
     */
    EntityItem drop(double x, double z, int delay) {
        EntityItem ei = new EntityItem(w, x, 4, z, new ItemStack(Game.item("diamond"), 3));
        ei.field_145804_b = delay;
        w.func_72838_d(ei);
        return ei;
    }

    @Test public void devourPullsItemsAndOrbsWithin12() {
        g.action(11);
        assertEquals("§a星盤吞噬：開啟（磁吸掉落/經驗）", g.lastChat());
        // Horizontal distances from the origin column: near is sqrt(8.5²+6.5²) ≈ 10.7 and the orb
        // 9.5, both within 12, while far is 20.5. Waiting is only 6.5 away, but its 40-tick delay
        // outlasts the 2 ticks run, so it must stay put.
        EntityItem near = drop(8.5, 6.5, 0), waiting = drop(-6.5, 0.5, 40), far = drop(20.5, 0.5, 0);
        EntityXPOrb orb = new EntityXPOrb(w, 0.5, 4, -9.5, 7);
        w.func_72838_d(orb);
        g.tick(2);
        assertTrue(near.field_70128_L && orb.field_70128_L);
        // field_71067_cb is the total experience, so the orb's 7 points arrive in full. The next
        // assertions check that the diamonds sit in slot 1 on the server and that the client sees
        // the same item.
        assertEquals(7, g.player().field_71067_cb);
        assertEquals(3, g.player().field_71071_by.field_70462_a[1].field_77994_a);
        assertSame(Game.item("diamond"), g.client().field_71071_by.field_70462_a[1].func_77973_b());
        assertEquals(-6.5, waiting.field_70165_t, 0);
        assertEquals(20.5, far.field_70165_t, 0);
        assertFalse(waiting.field_70128_L || far.field_70128_L);
    }

    @Test public void hasteTicksBlocksIn13CubeAndTileEntitiesTwice() {
        g.action(12);
        Block wheat = Game.block("wheat");
        for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) w.func_147449_b(x, 4, z, wheat);
        w.func_147449_b(8, 4, 0, wheat);
        w.func_147449_b(2, 5, 2, Game.block("chest"));
        w.func_147449_b(5, 5, 0, Game.block("chest"));
        g.tick(20);
        int stages = 0;
        for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) stages += w.func_72805_g(x, 4, z);
        // Each crop keeps its stage 0..7 in metadata, so this sums the growth of all 169 crops. A
        // range is checked because growth rides on random ticks.
        assertTrue("stages " + stages, stages > 40 && stages <= 1600);
        assertEquals(0, w.func_72805_g(8, 4, 0));
        // Over 20 ticks the inner chest gets its own 20 updates plus two extra per tick: 20 + 2×20
        // = 60. The chest at x 5 counts only its own 20.
        assertEquals(60, ((TileEntityChest) w.func_147438_o(2, 5, 2)).ticksSinceSync);
        assertEquals(20, ((TileEntityChest) w.func_147438_o(5, 5, 0)).ticksSinceSync);
    }

    void at(Entity e, double x, double y, double z) {
        assertEquals(x, e.field_70165_t, 1e-3);
        assertEquals(y, e.field_70163_u, 1e-3);
        assertEquals(z, e.field_70161_v, 1e-3);
    }

    @Test public void leapTeleportsOntoTheAimedBlockElseToTheRayEnd() {
        g.action(13);
        w.func_147449_b(0, 5, 20, Game.block("stone"));
        w.func_147449_b(0, 7, 90, Game.block("stone"));
        g.mc.field_71442_b.setSneaking(true);
        g.mc.field_71442_b.look(0, 0);
        // Yaw 0 and pitch 0 look along +z, so this click sets the player centred on top of the
        // stone at z 20.
        g.rightClick();
        at(g.player(), 0.5, 6.2, 20.5);
        at(g.client(), 0.5, 6.2, 20.5);
        g.rightClick();
        // Nothing is hit within range this time, so the player goes to the ray's end at eye level:
        // z 20.5 + 64 = 84.5 and y 6.2 + 1.62 = 7.82. The stone at z 90 lies beyond that.
        at(g.player(), 0.5, 7.82, 84.5);
        at(g.client(), 0.5, 7.82, 84.5);
        assertNull(g.screen());
    }

    @Test public void flintSetsFireInTheAdjacentAir() {
        g.action(22);
        assertEquals("§6星盤點火：開啟（右鍵方塊生火）", g.lastChat());
        w.func_147449_b(5, 4, 5, Game.block("stone"));
        // The last argument is the clicked face. Face 1 is the top, so fire appears above (3,3,3).
        // Face 5 is +x, so fire appears at x 6 beside the stone.
        g.mc.field_71442_b.func_78760_a(3, 3, 3, 1);
        g.mc.field_71442_b.func_78760_a(5, 4, 5, 5);
        assertSame(Blocks.field_150480_ab, w.func_147439_a(3, 4, 3));
        assertSame(Blocks.field_150480_ab, w.func_147439_a(6, 4, 5));
        assertSame(Game.block("stone"), w.func_147439_a(5, 4, 5));
        g.mc.field_71442_b.setSneaking(true);
        // While sneaking, a click on the top face sets no fire, so the air above (4,3,4) stays
        // empty.
        g.mc.field_71442_b.func_78760_a(4, 3, 4, 1);
        assertTrue(w.func_147437_c(4, 4, 4));
    }
}
