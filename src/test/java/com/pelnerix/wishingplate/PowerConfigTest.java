package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.gui.GuiPower;
import com.pelnerix.wishingplate.item.ItemWishingPlate;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.gui.GuiButton;

import org.junit.Test;

/** J11 with J2: a power switched off in the config file is hidden in the power panel and cannot be clicked. */
public class PowerConfigTest {
    @Test public void disabledPowerIsHiddenInThePanel() throws Exception {
        File dir = Files.createTempDirectory("wp").toFile();
        new File(dir, "config").mkdirs();
        Files.write(new File(dir, "config/wishingplate.cfg").toPath(), "powers {\n    B:smite=false\n}\n".getBytes("UTF-8"));
        Game game = Game.start(dir);
        game.holdPlate();
        game.rightClick();
        game.press(3);
        assertTrue(game.screen() instanceof GuiPower);
        GuiButton smite = (GuiButton) game.screen().field_146292_n.get(3);
        assertEquals(2, smite.field_146127_k);
        game.wheel(-120);
        game.wheel(120);
        assertFalse(smite.field_146125_m);
        String drawn = game.draw(0, 0);
        assertFalse(drawn.contains("星盤制裁"));
        assertTrue(drawn.contains("星盤加護"));
        int chats = game.mc.chatLines.size();
        game.press(2);
        assertEquals(chats, game.mc.chatLines.size());
        assertFalse(ItemWishingPlate.isOn(game.held(), ItemWishingPlate.TAG_SMITE));
        assertFalse(ItemWishingPlate.isOn(game.client().func_71045_bC(), ItemWishingPlate.TAG_SMITE));
    }
}
