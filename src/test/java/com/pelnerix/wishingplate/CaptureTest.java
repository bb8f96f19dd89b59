/*
 * Tests lasso capture and Master Ball release. Before each test the inventory is cleared, a fresh
 * plate is held, action 18 switches the lasso on and the player sneaks. Captures fill hotbar slots
 * 1 and 2 in order, and these are checked on the client copy through tooltip and glint. Release
 * puts the pig back with its health and the chest back with its facing and contents. The last test
 * covers the refusals: another player, aiming at nothing, and bedrock.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import java.util.Arrays;

import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.WorldServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** J24 Lasso and J25 Master Ball, with the lasso's refusals. */
public class CaptureTest {
    static Game game;
    static WorldServer w;
    static PlayerControllerMP ctl;

    @BeforeClass public static void start() throws Exception {
        game = Game.start();
        w = game.world();
        ctl = game.mc.field_71442_b;
    }

    /** A fresh plate with lasso on, held while sneaking. */
    @Before public void lassoOn() {
        // Each test relies on empty slots: captures land in slots 1 and 2, and the refusal test
        // checks slots 1 to 35 stay empty.
        Arrays.fill(game.player().field_71071_by.field_70462_a, null);
        game.holdPlate();
        game.action(18);
        // The player keeps sneaking for the whole test unless a test turns it off.
        ctl.setSneaking(true);
    }

    static ItemStack slot(int i) { return game.player().field_71071_by.field_70462_a[i]; }
    static ItemStack cslot(int i) { return game.client().field_71071_by.field_70462_a[i]; }

    static EntityPig pig(double x, double z) {
        EntityPig pig = new EntityPig(w);
        pig.func_70012_b(x, 4, z, 0, 0);
        w.func_72838_d(pig);
        return pig;
    }

    /** A chest at (x, 4, 2) facing 3 with 7 diamonds in its slot 4, aimed at from the spawn. */
    static void chestAhead() {
        w.func_147465_d(0, 4, 2, Game.block("chest"), 3, 3);
        ((TileEntityChest) w.func_147438_o(0, 4, 2)).func_70299_a(4, new ItemStack(Items.field_151045_i, 7));
        game.aim(0.5, 4.5, 2.5);
    }

    @Test public void lassoCatchesMobAndBlock() {
        assertTrue(game.lastChat().startsWith("§e星盤套索：開啟"));
        EntityPig pig = pig(2.5, 0.5);
        // Attacking the pig with the lasso marks it dead and puts a ball for it in slot 1.
        ctl.func_78768_b(game.client(), pig);
        assertTrue(pig.field_70128_L);
        assertEquals("§a已捕捉：Pig", game.lastChat());
        chestAhead();
        game.rightClick();
        // The captured chest leaves no block, no tile entity and no dropped items behind.
        assertTrue(w.func_147437_c(0, 4, 2));
        assertNull(w.func_147438_o(0, 4, 2));
        for (Object o : w.field_72996_f) assertFalse(o instanceof EntityItem);
        assertEquals("§b已捕捉方塊。", game.lastChat());
        assertEquals(WishingPlateMod.masterBall, cslot(1).func_77973_b());
        assertEquals(Arrays.asList("Master Ball", "§a生物：Pig", "§7右鍵放出（球消失）"), cslot(1).func_82840_a(game.client(), false));
        assertEquals("§b方塊：Chest", cslot(2).func_82840_a(game.client(), false).get(1));
        assertTrue(cslot(1).func_77962_s() && cslot(2).func_77962_s());
    }

    /** Release: the mob 2 blocks ahead with its health, the block on a clicked face with its chest contents. */
    @Test public void masterBallReleasesMobAndBlock() {
        // The pig is set to 4 health first, so the release can be checked for keeping its health.
        EntityPig pig = pig(2.5, 0.5);
        pig.func_70606_j(4.0F);
        ctl.func_78768_b(game.client(), pig);
        chestAhead();
        game.rightClick();
        // Sneaking is turned off and the pig's ball selected, so this right-click releases instead
        // of capturing.
        ctl.setSneaking(false);
        ctl.selectHotbar(1);
        game.mc.field_71442_b.look(0, 0);
        game.rightClick();
        EntityPig back = null;
        for (Object o : w.field_72996_f) if (o instanceof EntityPig && !((Entity) o).field_70128_L) back = (EntityPig) o;
        // The pig comes back at x 0.5, z 2.5, two blocks ahead of the player. The ball is used up
        // on both server and client.
        assertEquals(0.5, back.field_70165_t, 1e-6);
        assertEquals(2.5, back.field_70161_v, 1e-6);
        assertEquals(4.0F, back.func_110143_aJ(), 0);
        assertNull(slot(1));
        assertNull(cslot(1));

        ctl.selectHotbar(2);
        // Right-clicking while aimed at the stone leaves both the stone and the ball. The chest is
        // only placed by using the ball on face 1 of (5,3,5), which puts it at (5,4,5) with
        // metadata 3 and its 7 diamonds.
        w.func_147449_b(0, 4, 2, Game.block("stone"));
        game.rightClick();
        assertEquals(Game.block("stone"), w.func_147439_a(0, 4, 2));
        assertNotNull(cslot(2));
        ctl.func_78760_a(5, 3, 5, 1);
        assertEquals(Game.block("chest"), w.func_147439_a(5, 4, 5));
        assertEquals(3, w.func_72805_g(5, 4, 5));
        TileEntityChest chest = (TileEntityChest) w.func_147438_o(5, 4, 5);
        assertEquals(7, chest.func_70301_a(4).field_77994_a);
        assertEquals(Items.field_151045_i, chest.func_70301_a(4).func_77973_b());
        assertNull(slot(2));
        assertNull(cslot(2));
    }

    @Test public void lassoRefusesPlayersAirAndBedrock() {
        EntityPlayerMP other = new EntityPlayerMP(game.mc.server, w, "Other");
        other.func_70012_b(2.5, 4, 0.5, 0, 0);
        w.func_72838_d(other);
        // The other player is attacked and stays alive with a refusal message.
        ctl.func_78768_b(game.client(), other);
        w.func_72973_f(other);
        assertFalse(other.field_70128_L);
        assertEquals("§7無法捕捉玩家。", game.lastChat());

        // Pitch -90 looks straight up, so there is no block to aim at.
        game.mc.field_71442_b.look(0, -90);
        game.rightClick();
        assertEquals("§7請對準方塊使用。", game.lastChat());

        // Bedrock is refused and stays in place.
        w.func_147449_b(0, 4, 2, Blocks.field_150357_h);
        game.aim(0.5, 4.5, 2.5);
        game.rightClick();
        assertEquals("§7此方塊無法捕捉。", game.lastChat());
        assertEquals(Blocks.field_150357_h, w.func_147439_a(0, 4, 2));
        // No refusal puts a ball anywhere in slots 1 to 35.
        for (int i = 1; i < 36; i++) assertNull(slot(i));
    }
}
