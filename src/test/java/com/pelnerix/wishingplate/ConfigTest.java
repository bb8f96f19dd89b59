/*
 * Writes one config into a temp directory with wish values set and the eight listed powers
 * switched off. Each test starts a new game on that directory and stops its server afterwards. The
 * tests check the values read back, a default added for the unlisted build power, a disabled power
 * hidden and ignored in the power panel, and plate flags that do nothing while their powers are
 * disabled.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.entity.EntityStarClone;
import com.pelnerix.wishingplate.gui.GuiPower;
import com.pelnerix.wishingplate.item.ItemWishingPlate;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J2 Config: values and power switches written in the file are read back; a disabled power is off everywhere. */
public class ConfigTest {
    static File dir;
    Game game;

    @BeforeClass public static void writeConfig() throws Exception {
        dir = Files.createTempDirectory("wp").toFile();
        new File(dir, "config").mkdirs();
        // Build is not listed, so it is read as enabled and written back as B:build=true.
        Files.write(new File(dir, "config/wishingplate.cfg").toPath(), ("wish {\n    I:wishBaseCost=5000000\n    D:difficulty=2.5\n"
                + "    D:successChance=1.0\n}\n\npowers {\n    B:guard=false\n    B:bless=false\n    B:smite=false\n    B:totem=false\n"
                + "    B:domain=false\n    B:skyfall=false\n    B:clone=false\n    B:copy=false\n}\n").getBytes("UTF-8"));
    }

    @After public void stop() { game.mc.server.stopServer(); }

    @Test public void readsValuesAndDisabledPowers() throws Exception {
        game = Game.start(dir);
        // The 5000000 in the file reads back as 1000000.
        assertEquals(1000000, ConfigHandler.wishBaseCost);
        assertEquals(2.5, ConfigHandler.difficulty, 0);
        assertEquals(1.0, ConfigHandler.successChance, 0);
        assertFalse(ConfigHandler.powerEnabled("guard"));
        assertTrue(ConfigHandler.powerEnabled("build"));
        String cfg = new String(Files.readAllBytes(new File(dir, "config/wishingplate.cfg").toPath()), "UTF-8");
        assertTrue(cfg.contains("B:guard=false") && cfg.contains("B:build=true"));

        game.holdPlate();
        game.rightClick();
        // With guard disabled, no button on the main screen has id 4.
        for (Object o : game.screen().field_146292_n) assertNotEquals(4, ((GuiButton) o).field_146127_k);
    }

    /** J11 with J2: the disabled power is hidden in the power panel and cannot be clicked. */
    @Test public void disabledPowerIsHiddenInThePanel() throws Exception {
        game = Game.start(dir);
        game.holdPlate();
        game.rightClick();
        game.press(3);
        assertTrue(game.screen() instanceof GuiPower);
        // The button at index 3 is smite, id 2. Scrolling down and back up leaves it hidden, the
        // drawn text lacks its name, and pressing 2 adds no chat and leaves the smite flag off on
        // both sides.
        GuiButton smite = (GuiButton) game.screen().field_146292_n.get(3);
        assertEquals(2, smite.field_146127_k);
        game.wheel(-120);
        game.wheel(120);
        assertFalse(smite.field_146125_m);
        String drawn = game.draw(0, 0);
        assertFalse(drawn.contains("星盤制裁"));
        assertTrue(drawn.contains("星盤開山"));
        int chats = game.mc.chatLines.size();
        game.press(2);
        assertEquals(chats, game.mc.chatLines.size());
        assertFalse(ItemWishingPlate.isOn(game.held(), ItemWishingPlate.TAG_SMITE));
        assertFalse(ItemWishingPlate.isOn(game.client().func_71045_bC(), ItemWishingPlate.TAG_SMITE));
    }

    /** A power switched off in the config does nothing in the world, although the plate's flag is set. */
    @Test public void disabledPowersDoNothing() throws Exception {
        game = Game.start(dir);
        EntityPlayerMP p = game.player();
        WorldServer w = game.world();
        game.holdPlate();
        // The seven actions set every listed flag on the plate, yet isGuard stays false because
        // guard is disabled.
        for (int a : new int[] {4, 5, 6, 8, 14, 15, 16}) game.action(a);
        for (String t : new String[] {"pwrGuard", "pwrBless", "pwrSmite", "pwrTotem", "pwrDomain", "pwrSkyfall", "pwrClone"}) {
            assertTrue(t, ItemWishingPlate.isOn(game.held(), t));
        }
        assertFalse(ItemWishingPlate.isGuard(game.held()));
        EntityZombie z = new EntityZombie(w);
        z.func_70012_b(3, 4, 0, 0, 0);
        w.func_72838_d(z);
        z.field_70159_w = 0.5;
        game.tick(40);
        // The zombie at x 3 drifts 0.5 per tick for 40 ticks to x 23, so domain does not hold it,
        // and no clone appears.
        assertEquals(23, z.field_70165_t, 1e-9);
        for (Object o : w.field_72996_f) assertFalse(o instanceof EntityStarClone);
        assertFalse(p.field_71075_bZ.field_75102_a || p.field_71075_bZ.field_75101_c || p.func_82165_m(16));
        assertFalse(game.client().field_71075_bZ.field_75102_a || game.client().field_71075_bZ.field_75101_c);

        game.mc.field_71442_b.func_78764_a(game.client(), z);
        // A plain hit takes the zombie from 20 to 19, since smite is off.
        assertEquals(19, z.func_110143_aJ(), 0);
        game.mc.field_71442_b.setSneaking(true);
        // A sneaking right-click brings no lightning and opens a screen instead.
        game.rightClick();
        assertTrue(w.field_73007_j.isEmpty());
        assertNotNull(game.screen());

        p.func_70097_a(DamageSource.func_76358_a(z), 100);
        // A lethal hit kills the player, because the disabled totem does not revive him.
        assertEquals(0, p.func_110143_aJ(), 0);
    }
}
