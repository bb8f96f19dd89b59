/*
 * Runs build mode end to end on a started game, with one game and world shared by both tests
 * through the static fields. buildAt places the player with a fresh plate and switches build on.
 * The tests then set A with a left-click on a block, set B with a right-click on the aimed block,
 * and fill with one more right-click. Checks cover which cells get filled, how material is drawn
 * from several stacks, that block metadata carries over, that short material keeps the selection,
 * and that a sneaking left-click cancels it.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.event.BuildPreviewRenderer;
import com.pelnerix.wishingplate.item.ItemWishingPlate;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.WorldServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** J30 Build: A by left-click, B by right-click, fill by right-click; short material; cancel; the client preview. */
public class BuildTest {
    static Game game;
    static WorldServer w;
    static PlayerControllerMP ctl;
    static Block stone;

    @BeforeClass public static void start() throws Exception {
        game = Game.start();
        w = game.world();
        ctl = game.mc.field_71442_b;
        stone = Game.block("stone");
    }

    /** Stands at (ox, 4, 0) with a fresh plate in hotbar slot {@code plate}, build on. */
    static void buildAt(int ox, int plate) {
        game.player().func_70634_a(ox + 0.5, 4, 0.5);
        // Clearing the inventory means only the plate and the stacks each test gives can supply
        // material.
        Arrays.fill(game.player().field_71071_by.field_70462_a, null);
        ctl.selectHotbar(plate);
        game.give(plate, new ItemStack(WishingPlateMod.wishingPlate));
        // Action 23 switches build on; the first test checks its chat message.
        game.action(23);
    }

    static ItemStack cslot(int i) { return game.client().field_71071_by.field_70462_a[i]; }

    static String box(AxisAlignedBB b) {
        return b == null ? null : b.field_72340_a + "," + b.field_72338_b + "," + b.field_72339_c + "-" + b.field_72336_d + "," + b.field_72337_e + "," + b.field_72334_f;
    }

    @Test public void buildFillsTheAirCellsBetweenAAndB() {
        buildAt(0, 0);
        assertTrue(game.lastChat().startsWith("§b星盤建築：開啟"));
        // Stone at A, dirt at (1,4,3) and stone at (2,5,3) occupy three of the six cells in the
        // box, so exactly three air cells remain to fill.
        w.func_147449_b(0, 4, 3, stone);
        w.func_147449_b(1, 4, 3, Blocks.field_150346_d);
        w.func_147449_b(2, 5, 3, stone);
        game.aim(0.5, 4.5, 3.5);
        ctl.func_78743_b(0, 4, 3, 2);
        assertEquals("§a建築 A 點已設（填充材料：Stone）。再點 B 點。", game.lastChat());
        assertEquals(stone, w.func_147439_a(0, 4, 3));
        game.aim(2.5, 5.5, 3.5);
        // B is not set yet, so the preview uses the aimed block (2,5,3).
        assertEquals("0.0,4.0,3.0-3.0,6.0,4.0", box(BuildPreviewRenderer.selection(game.client())));
        game.rightClick();
        assertEquals("§b已框 B 點，範圍 6 格。再「右鍵」一次確認填充（Shift+左鍵取消重選）。", game.lastChat());

        // Filling three cells empties the 2 stones in slot 1 and takes 1 of the 5 in slot 2,
        // leaving 4, as asserted below.
        game.give(1, new ItemStack(stone, 2));
        game.give(2, new ItemStack(stone, 5));
        game.rightClick();
        assertEquals("§a建築完成！填了 3 格。", game.lastChat());
        for (int[] c : new int[][] {{0, 4}, {2, 4}, {0, 5}, {1, 5}, {2, 5}}) assertEquals(stone, w.func_147439_a(c[0], c[1], 3));
        assertEquals(Blocks.field_150346_d, w.func_147439_a(1, 4, 3));
        // Cells just outside the box stay air.
        assertTrue(w.func_147437_c(1, 6, 3) && w.func_147437_c(3, 4, 3) && w.func_147437_c(1, 4, 2));
        assertNull(cslot(1));
        assertEquals(4, cslot(2).field_77994_a);
        // After a fill, A is cleared on the client copy and the preview disappears.
        assertFalse(ItemWishingPlate.hasA(cslot(0)));
        assertNull(BuildPreviewRenderer.selection(game.client()));

        // The second run uses a chest with metadata 3 as A, and the one cell filled gets the same
        // metadata.
        buildAt(40, 0);
        Block chest = Game.block("chest");
        w.func_147465_d(40, 4, 2, chest, 3, 3);
        game.give(1, new ItemStack(chest));
        game.aim(40.5, 4.5, 2.5);
        ctl.func_78743_b(40, 4, 2, 2);
        ctl.look(0, 0);
        game.rightClick();
        game.rightClick();
        assertEquals("§a建築完成！填了 1 格。", game.lastChat());
        assertEquals(chest, w.func_147439_a(40, 5, 2));
        assertEquals(3, w.func_72805_g(40, 5, 2));
    }

    /** A in the air takes slot 0's block; too little of it keeps A and B (the preview stays on B) and places nothing; sneak-left-click cancels. */
    @Test public void shortMaterialKeepsSelectionAndSneakClickCancels() {
        // Here the plate is in slot 1 and the two stones in slot 0 become the material. The box
        // 20..21 by 5 by 1..2 holds 4 cells, so 2 stones are not enough.
        buildAt(20, 1);
        game.give(0, new ItemStack(stone, 2));
        ctl.look(0, 0);
        ctl.func_78743_b(20, 3, 0, 1);
        assertEquals("§a建築 A 點已設（填充材料：Stone）。再點 B 點。", game.lastChat());
        ctl.look(-45, 0);
        game.rightClick();
        assertEquals("§b已框 B 點，範圍 4 格。再「右鍵」一次確認填充（Shift+左鍵取消重選）。", game.lastChat());
        // The refused fill places nothing, leaves the stack at 2 and keeps both A and B on the
        // plate.
        game.rightClick();
        assertEquals("§c材料不足：需要 4，你只有 2（不填充）。", game.lastChat());
        for (int x = 20; x <= 21; x++) for (int z = 1; z <= 2; z++) assertTrue(w.func_147437_c(x, 5, z));
        assertEquals(2, cslot(0).field_77994_a);
        assertTrue(ItemWishingPlate.hasA(cslot(1)) && ItemWishingPlate.hasB(cslot(1)));
        ctl.look(0, 0);
        // Looking elsewhere does not move the preview, because a stored B replaces the aimed
        // block.
        assertEquals("20.0,5.0,1.0-22.0,6.0,3.0", box(BuildPreviewRenderer.selection(game.client())));

        ctl.setSneaking(true);
        // A sneaking left-click on the same block cancels without breaking it; the grass is still
        // there afterwards.
        ctl.func_78743_b(20, 3, 0, 1);
        ctl.setSneaking(false);
        assertEquals("§7建築選點已取消。", game.lastChat());
        assertEquals(Blocks.field_150349_c, w.func_147439_a(20, 3, 0));
        assertFalse(ItemWishingPlate.hasA(game.held()));
        assertNull(BuildPreviewRenderer.selection(game.client()));
    }
}
