package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.entity.EntityStarClone;
import com.pelnerix.wishingplate.item.ItemWishingPlate;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

import org.junit.Test;

/** A power switched off in the config does nothing in the world, although the plate's flag is set. */
public class PowersOffTest {
    @Test public void disabledPowersDoNothing() throws Exception {
        File dir = Files.createTempDirectory("wp").toFile();
        new File(dir, "config").mkdirs();
        Files.write(new File(dir, "config/wishingplate.cfg").toPath(), ("powers {\n    B:guard=false\n    B:bless=false\n    B:smite=false\n"
                + "    B:totem=false\n    B:domain=false\n    B:skyfall=false\n    B:clone=false\n}\n").getBytes("UTF-8"));
        Game game = Game.start(dir);
        EntityPlayerMP p = game.player();
        WorldServer w = game.world();
        game.holdPlate();
        for (int a : new int[] {4, 5, 6, 8, 14, 15, 16}) game.action(a);
        for (String t : new String[] {"pwrGuard", "pwrBless", "pwrSmite", "pwrTotem", "pwrDomain", "pwrSkyfall", "pwrClone"}) {
            assertTrue(t, ItemWishingPlate.isOn(game.held(), t));
        }
        EntityZombie z = new EntityZombie(w);
        z.func_70012_b(3, 4, 0, 0, 0);
        w.func_72838_d(z);
        z.field_70159_w = 0.5;
        game.tick(40);
        assertEquals(23, z.field_70165_t, 1e-9);
        for (Object o : w.field_72996_f) assertFalse(o instanceof EntityStarClone);
        assertFalse(p.field_71075_bZ.field_75102_a || p.field_71075_bZ.field_75101_c || p.func_82165_m(16));
        assertFalse(game.client().field_71075_bZ.field_75102_a || game.client().field_71075_bZ.field_75101_c);

        game.mc.field_71442_b.func_78764_a(game.client(), z);
        assertEquals(19, z.func_110143_aJ(), 0);
        game.mc.field_71442_b.setSneaking(true);
        game.rightClick();
        assertTrue(w.field_73007_j.isEmpty());
        assertNotNull(game.screen());

        p.func_70097_a(DamageSource.func_76358_a(z), 100);
        assertEquals(0, p.func_110143_aJ(), 0);
    }
}
