/*
 * Drives the farm power end to end in one game. Action 20 and a sneaking use on a block set up
 * farm tiles. A 20-tick run then checks that only those tiles changed. A stop and a restart on the
 * same directory check that the tiles come back from the saved data file. The game and world are
 * replaced after the restart, so every later step uses the new world.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.item.AutoFarmData;

import java.io.File;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.WorldServer;

import org.junit.Test;

/** J28 Farm: sneak right-click makes moist farmland and a saved auto-farm; every 20 ticks it stays moist and regrows. */
public class FarmTest {
    static final Block FARMLAND = Blocks.field_150458_ak;

    /**
     * Puts farmland at y 3 and the crop on top at y 4, both with starting value 0, so a later
     * reading of 7 can only come from the farm.
     */
    static void crop(WorldServer w, int x, int z, Block crop) {
        w.func_147465_d(x, 3, z, FARMLAND, 0, 3);
        w.func_147465_d(x, 4, z, crop, 0, 3);
    }

    @Test public void farmTillsRegistersRegrowsAndSurvivesARestart() throws Exception {
        Game g = Game.start();
        WorldServer w = g.world();
        Block wheat = Game.block("wheat"), stem = Game.block("pumpkin_stem");
        g.holdPlate();
        g.action(20);
        // Sneaking plus a pitch of 60 aims the use at (0, 3, 1) itself. Side 1 is the face used.
        g.mc.field_71442_b.setSneaking(true);
        g.mc.field_71442_b.look(0, 60);
        g.mc.field_71442_b.func_78760_a(0, 3, 1, 1);
        assertSame(FARMLAND, w.func_147439_a(0, 3, 1));
        assertEquals(7, w.func_72805_g(0, 3, 1));
        assertEquals("§a星盤自動田已建立（此格種下的作物會自動秒長）。", g.lastChat());

        // Second case: using the crop block at y 4 still turns the soil under it into farmland and
        // raises the crop to 7. No screen opens.
        w.func_147449_b(0, 4, 2, wheat);
        g.mc.field_71442_b.look(0, 45);
        g.mc.field_71442_b.func_78760_a(0, 4, 2, 2);
        assertSame(FARMLAND, w.func_147439_a(0, 3, 2));
        assertEquals(7, w.func_72805_g(0, 3, 2));
        assertEquals(7, w.func_72805_g(0, 4, 2));
        assertNull(g.screen());

        crop(w, 0, 2, wheat);
        crop(w, 0, 1, stem);
        crop(w, 1, 2, wheat);
        g.tick(20);
        for (int z = 1; z <= 2; z++) for (int y = 3; y <= 4; y++) assertEquals(7, w.func_72805_g(0, y, z));
        // The tile at x 1 was never registered, so both its soil and crop values stay 0 and their
        // sum is 0.
        assertEquals(0, w.func_72805_g(1, 3, 2) + w.func_72805_g(1, 4, 2));

        g.mc.server.stopServer();
        assertTrue(new File(g.dir, "saves/world/data/wishingplate_autofarm.dat").isFile());
        g = Game.start(g.dir);
        w = g.world();
        // Both positions are looked up by the soil height y 3 in the reloaded world.
        assertTrue(AutoFarmData.get(w).contains(0, 3, 2) && AutoFarmData.get(w).contains(0, 3, 1));
        crop(w, 0, 2, wheat);
        crop(w, 1, 2, wheat);
        g.tick(20);
        assertEquals(7, w.func_72805_g(0, 3, 2));
        assertEquals(7, w.func_72805_g(0, 4, 2));
        assertEquals(0, w.func_72805_g(1, 3, 2) + w.func_72805_g(1, 4, 2));
    }
}
