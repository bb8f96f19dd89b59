/*
 * Exercises the plate's main screen, offer slot, wish button, power panel and tooltip, using one
 * shared game. open resets the inventory, writes a chosen energy into a new plate, holds it,
 * right-clicks and returns the screen. client and server return the two players' plate containers
 * so they can be compared. Wish outcomes are fixed by replacing the world's Random with roll.
 * Energy and items are read on the server at once and on the client after a tick.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.gui.ContainerWishingPlate;
import com.pelnerix.wishingplate.gui.GuiPower;
import com.pelnerix.wishingplate.gui.GuiWishingPlate;
import com.pelnerix.wishingplate.item.ItemWishingPlate;
import com.pelnerix.wishingplate.util.EnergyHelper;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;

/** J5 Main screen, J6 Offer, J7 Wish, J11 Power panel, J12 Plate tooltip, and the error paths they rest on. */
public class PlateScreenTest {
    static Game game;

    @BeforeClass public static void start() throws Exception { game = Game.start(); }

    /** An empty inventory and a held plate with this energy, its main screen opened by right-click. */
    static GuiWishingPlate open(long energy) {
        // Key code 1 closes a screen left open by an earlier test before the inventory is reset.
        if (game.screen() != null) game.screen().typeKey('\0', 1);
        Arrays.fill(game.player().field_71071_by.field_70462_a, null);
        ItemStack plate = new ItemStack(WishingPlateMod.wishingPlate);
        // The energy is written into the stack before it is given, so the screen opens showing
        // that value.
        EnergyHelper.set(plate, energy);
        game.mc.field_71442_b.selectHotbar(0);
        game.give(0, plate);
        game.rightClick();
        return (GuiWishingPlate) game.screen();
    }

    static ContainerWishingPlate client() { return (ContainerWishingPlate) game.client().field_71070_bA; }
    static ContainerWishingPlate server() { return (ContainerWishingPlate) game.player().field_71070_bA; }

    static int count(EntityPlayer p, Item item) {
        int n = 0;
        for (ItemStack s : p.field_71071_by.field_70462_a) if (s != null && s.func_77973_b() == item) n += s.field_77994_a;
        return n;
    }

    /**
     * Clearing hoveringText first makes a hover that shows nothing leave it null rather than the
     * previous tooltip.
     */
    static void hover(GuiScreen s, int x, int y) { s.hoveringText = null; game.draw(x, y); }

    /** Types "diam" into the search field, clicks the first catalog cell and presses 許願生成. */
    static void wishDiamond(GuiWishingPlate s) {
        for (char c : "diam".toCharArray()) s.typeKey(c, 0);
        s.clickAt(s.field_147003_i + 53, s.field_147009_r + 21, 0);
        game.press(1);
    }

    /**
     * Only nextDouble is overridden and always returns r; every other Random method behaves as
     * usual.
     */
    static Random roll(final double r) { return new Random() { @Override public double nextDouble() { return r; } }; }

    @Test public void mainScreenShowsEnergyCatalogAndOffers() throws Exception {
        // Another mod's items fill the catalog past one page (45 cells).
        for (int i = 0; i < 9; i++) Item.field_150901_e.register(Item.nextFreeId(), "other:i" + i, new Item().func_77655_b("i" + i));
        GuiWishingPlate s = open(250);
        int l = s.field_147003_i, t = s.field_147009_r;
        assertNotNull(server());
        assertEquals(250, client().clientEnergy);
        assertTrue(game.draw(0, 0).contains("能量: 250"));
        // Hovering (53, 39), one row below the first cell, records the first name of row two. One
        // wheel step of -120 must bring that name to the first row.
        hover(s, l + 53, t + 39);
        String secondRow = s.hoveringText.get(0);
        game.wheel(-120);
        hover(s, l + 53, t + 21);
        assertEquals(secondRow, s.hoveringText.get(0));
        // With "diam" typed, only Diamond matches: the first cell shows it and the cell 18 pixels
        // to the right shows nothing.
        for (char c : "diam".toCharArray()) s.typeKey(c, 0);
        hover(s, l + 53, t + 21);
        assertEquals(Arrays.asList("Diamond"), s.hoveringText);
        hover(s, l + 53 + 18, t + 21);
        assertNull(s.hoveringText);
        // The cell at (217, 23) shows dirt with an offer value of 1.
        hover(s, l + 217, t + 23);
        assertEquals(Arrays.asList("Dirt", "§7上供能量: §a1"), s.hoveringText);
    }

    @Test public void offerTurnsTheItemIntoEnergy() {
        open(0);
        // 3 diamonds give 192, which is 64 each, and the screen shows +192 before button 0 offers
        // them.
        game.give(9, new ItemStack(Items.field_151045_i, 3));
        game.clickSlot(1, false);
        game.clickSlot(0, false);
        assertTrue(game.draw(0, 0).contains("+192"));
        game.press(0);
        assertEquals(192, EnergyHelper.get(game.held()));
        assertEquals(192, client().clientEnergy);
        assertEquals("上供獲得 192 能量。", game.lastChat());
        assertNull(server().getOfferStack());
        assertNull(client().getOfferStack());
        // After a tick the client's held plate also holds 192, and no diamonds are left on either
        // player.
        game.tick(1);
        assertEquals(192, EnergyHelper.get(game.client().func_71045_bC()));
        assertEquals(0, count(game.player(), Items.field_151045_i) + count(game.client(), Items.field_151045_i));
    }

    @Test public void unregisteredOfferIsRefusedAndComesBackOnClose() {
        open(5);
        // Bedrock has no offer value. Pressing offer leaves the energy at 5 and the 2 blocks in
        // the offer slot, and closing the screen returns them to the inventory.
        Item bedrock = Item.func_150898_a(Blocks.field_150357_h);
        game.give(9, new ItemStack(bedrock, 2));
        game.clickSlot(1, false);
        game.clickSlot(0, false);
        assertTrue(game.draw(0, 0).contains("不可"));
        game.press(0);
        assertEquals("此物品無法上供。", game.lastChat());
        assertEquals(5, EnergyHelper.get(game.held()));
        assertEquals(2, server().getOfferStack().field_77994_a);
        game.screen().typeKey('\0', 1);
        assertNull(game.screen());
        assertEquals(2, count(game.player(), bedrock));
        game.tick(1);
        assertEquals(2, count(game.client(), bedrock));
    }

    @Test public void wishTakesTheCostAndGivesTheSelectedItemOnSuccess() {
        GuiWishingPlate s = open(200);
        // roll(0.0) makes the first wish succeed and 0.99 makes the next one fail. Each costs 64,
        // so 200 - 64 - 64 = 72.
        game.world().field_73012_v = roll(0.0);
        wishDiamond(s);
        assertEquals("許願成功！獲得 Diamond。", game.lastChat());
        assertEquals(1, count(game.player(), Items.field_151045_i));
        game.world().field_73012_v = roll(0.99);
        game.press(1);
        assertEquals("許願失敗… 已消耗 64 能量。", game.lastChat());
        assertEquals(72, EnergyHelper.get(game.held()));
        assertEquals(72, client().clientEnergy);
        game.tick(1);
        assertEquals(72, EnergyHelper.get(game.client().func_71045_bC()));
        assertEquals(1, count(game.client(), Items.field_151045_i));
    }

    @Test public void wishWithTooLittleEnergyTakesNothing() {
        // 63 is one below the cost of 64, so nothing is taken and no diamond is given, even with a
        // roll of 0.0.
        GuiWishingPlate s = open(63);
        game.world().field_73012_v = roll(0.0);
        wishDiamond(s);
        assertEquals("能量不足（需要 64）。", game.lastChat());
        assertEquals(63, EnergyHelper.get(game.held()));
        assertEquals(0, count(game.player(), Items.field_151045_i));
    }

    @Test public void powerPanelTogglesOnServerAndClient() throws Exception {
        open(0);
        // Button 3 opens the power panel. Pressing 19 first adds no chat line. After 1 and then
        // 19, the panel shows 2x, and a tick later both plates carry the bless flag and speed 2.
        game.press(3);
        GuiScreen s = game.screen();
        assertTrue(s instanceof GuiPower);
        assertTrue(game.draw(0, 0).contains("星盤加護  §8(無敵)§r   §8○ 關§r"));
        int chats = game.mc.chatLines.size();
        game.press(19);
        assertEquals(chats, game.mc.chatLines.size());
        game.press(1);
        game.press(19);
        assertTrue(game.draw(0, 0).contains("飛行速度 2x"));
        game.tick(1);
        for (ItemStack p : new ItemStack[] {game.held(), game.client().func_71045_bC()}) {
            assertTrue(ItemWishingPlate.isBless(p));
            assertEquals(2, ItemWishingPlate.getFlySpeed(p), 0);
        }
        assertEquals("§b飛行速度：2x", game.lastChat());
        // One wheel step down hides the panel's first button, and button 22 returns to the main
        // screen.
        GuiButton guard = (GuiButton) s.field_146292_n.get(0);
        game.wheel(-120);
        assertFalse(guard.field_146125_m);
        game.press(22);
        assertTrue(game.screen() instanceof GuiWishingPlate);
        // 2 redstone offered from energy 0 give 16, which is 8 each.
        game.give(9, new ItemStack(Game.item("redstone"), 2));
        game.clickSlot(1, false);
        game.clickSlot(0, false);
        game.press(0);
        assertEquals(16, EnergyHelper.get(game.held()));
    }

    @Test public void plateTooltipShowsEnergyAndEnabledPowers() {
        GuiWishingPlate s = open(42);
        // Actions 4 and 6 enable two powers. After a tick, the tooltip of the plate slot at (9,
        // 211) lists them on its last line.
        game.action(4);
        game.action(6);
        game.tick(1);
        hover(s, s.field_147003_i + 9, s.field_147009_r + 211);
        assertEquals(Arrays.asList("Wishing Plate", "能量: 42", "§7右鍵開啟介面",
                "§b已啟用：加護 制裁"), s.hoveringText);
    }
}
