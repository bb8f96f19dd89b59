/*
 * Checks the sponge power and the liquid orb it yields, using one game shared by the class. Each
 * test stands the player at its own x (0, 20 or 100), clears the inventory, gives a fresh plate,
 * turns action 19 on and sneaks. It then lays pools with fill and measures what is left with
 * count. Results are read from chat and from the client's copy of the inventory slots.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

import org.junit.BeforeClass;
import org.junit.Test;

import static net.minecraft.init.Blocks.*;

/** J26 Sponge and J27 Liquid Orb, with the sponge's limits. */
public class FluidTest {
    /**
     * Shared by every test in the class. The tests use separate x ranges so their pools never
     * touch.
     */
    static Game game;
    static WorldServer w;

    @BeforeClass public static void start() throws Exception {
        game = Game.start();
        w = game.world();
    }

    /** Stands at (ox, 4, 0) with a fresh plate, sponge on, sneaking. */
    static void spongeAt(int ox) {
        game.player().func_70634_a(ox + 0.5, 4, 0.5);
        // With the inventory cleared, the plate goes to slot 0 and the orb lands in slot 1, the
        // slot the tests read.
        Arrays.fill(game.player().field_71071_by.field_70462_a, null);
        game.holdPlate();
        game.action(19);
        game.mc.field_71442_b.setSneaking(true);
    }

    static void fill(int x0, int x1, int y, int z0, int z1, Block b) {
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) w.func_147465_d(x, y, z, b, 0, 3);
    }

    /**
     * Counts the cells in the inclusive x and z ranges at height y that hold block b.
     */
    static int count(int x0, int x1, int y, int z0, int z1, Block b) {
        int n = 0;
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) if (w.func_147439_a(x, y, z) == b) n++;
        return n;
    }

    /**
     * Reads the client player's slot, so the asserts also prove the change was synced from the
     * server.
     */
    static ItemStack cslot(int i) { return game.client().field_71071_by.field_70462_a[i]; }

    @Test public void spongeDrainsPoolIntoOrb() {
        spongeAt(0);
        // A 3 by 3 pool gives 9 blocks, and the one block at (1, 4, 2) above it makes the 10 in
        // the chat line.
        fill(0, 2, 3, 1, 3, field_150355_j);
        w.func_147449_b(1, 4, 2, field_150358_i);
        game.aim(0.5, 3.5, 1.5);
        game.rightClick();
        assertEquals(0, count(0, 2, 3, 1, 3, field_150355_j));
        assertTrue(w.func_147437_c(1, 4, 2));
        assertEquals("§b吸取了 10 格水（液態球可用 10 次）", game.lastChat());
        assertEquals(Arrays.asList("Liquid Orb", "§b水 §7液態球", "§7剩餘 10 次（右鍵放出一格）"), cslot(1).func_82840_a(game.client(), false));
    }

    /** Each right-click on a face places one block of the fluid in the air beyond it; the last use takes the orb. */
    @Test public void orbPlacesFluidUntilSpent() {
        spongeAt(20);
        // Two lava blocks make an orb with 2 uses. The first placement leaves 1, a refused use
        // keeps it at 1, and the second placement empties it.
        fill(20, 21, 3, 1, 1, field_150353_l);
        game.aim(20.5, 3.5, 1.5);
        game.rightClick();
        // Without sneaking and with hotbar slot 1 selected, the use goes to the orb rather than
        // the sponge.
        game.mc.field_71442_b.setSneaking(false);
        game.mc.field_71442_b.selectHotbar(1);
        game.mc.field_71442_b.func_78760_a(25, 3, 5, 1);
        assertEquals(field_150356_k, w.func_147439_a(25, 4, 5));
        assertEquals("§7剩餘 1 次（右鍵放出一格）", cslot(1).func_82840_a(game.client(), false).get(2));
        // The same face again: the cell above is already filled by the placed fluid, so the use
        // count does not drop.
        game.mc.field_71442_b.func_78760_a(25, 3, 5, 1);
        assertEquals("§7剩餘 1 次（右鍵放出一格）", cslot(1).func_82840_a(game.client(), false).get(2));
        // Side 3 of (25, 4, 5) places the fluid at z 6. That last use removes the orb on both
        // server and client.
        game.mc.field_71442_b.func_78760_a(25, 4, 5, 3);
        assertEquals(field_150356_k, w.func_147439_a(25, 4, 6));
        assertNull(game.player().field_71071_by.field_70462_a[1]);
        assertNull(cslot(1));
    }

    /** One connected body of the aimed fluid, at most 4096 blocks; other fluids, other bodies and solid blocks stay. */
    @Test public void spongeTakesOneBodyUpTo4096() {
        spongeAt(100);
        // A 65 by 65 sheet holds 4225 blocks, which is more than the 4096 cap, so 4225 - 4096 =
        // 129 water blocks remain.
        fill(68, 132, 3, -32, 32, field_150355_j);
        // Lava touching the sheet, and water at z 40 outside the filled z range, check that other
        // fluids and separate bodies stay.
        w.func_147449_b(100, 4, 1, field_150353_l);
        w.func_147449_b(100, 3, 40, field_150355_j);
        game.mc.field_71442_b.look(0, 90);
        game.rightClick();
        assertEquals("§b吸取了 4096 格水（液態球可用 4096 次）", game.lastChat());
        assertEquals(65 * 65 - 4096, count(68, 132, 3, -32, 32, field_150355_j));
        assertEquals(field_150353_l, w.func_147439_a(100, 4, 1));
        assertEquals(field_150355_j, w.func_147439_a(100, 3, 40));

        // The aimed block is no longer fluid, so the second use only sends the hint and no orb
        // appears in slot 2.
        game.mc.field_71442_b.look(0, 90);
        game.rightClick();
        assertEquals("§7請對準水或岩漿使用。", game.lastChat());
        assertNull(cslot(2));
    }
}
