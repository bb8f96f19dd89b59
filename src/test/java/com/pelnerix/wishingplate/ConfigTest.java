package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.item.ItemWishingPlate;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.gui.GuiButton;

import org.junit.Test;

/** J2 Config: values and power switches written in the file are read back; a disabled power is off everywhere. */
public class ConfigTest {
    @Test public void readsValuesAndDisabledPowers() throws Exception {
        File dir = Files.createTempDirectory("wp").toFile();
        new File(dir, "config").mkdirs();
        Files.write(new File(dir, "config/wishingplate.cfg").toPath(), ("wish {\n    I:wishBaseCost=5000000\n    D:difficulty=2.5\n"
                + "    D:successChance=1.0\n}\n\npowers {\n    B:guard=false\n    B:copy=false\n}\n").getBytes("UTF-8"));
        Game game = Game.start(dir);
        assertEquals(1000000, ConfigHandler.wishBaseCost);
        assertEquals(2.5, ConfigHandler.difficulty, 0);
        assertEquals(1.0, ConfigHandler.successChance, 0);
        assertFalse(ConfigHandler.powerEnabled("guard"));
        assertTrue(ConfigHandler.powerEnabled("bless"));
        String cfg = new String(Files.readAllBytes(new File(dir, "config/wishingplate.cfg").toPath()), "UTF-8");
        assertTrue(cfg.contains("B:guard=false") && cfg.contains("B:build=true"));

        game.holdPlate();
        game.action(4);
        assertTrue(ItemWishingPlate.isOn(game.held(), ItemWishingPlate.TAG_GUARD));
        assertFalse(ItemWishingPlate.isGuard(game.held()));

        game.rightClick();
        for (Object o : game.screen().field_146292_n) assertNotEquals(4, ((GuiButton) o).field_146127_k);
    }
}
