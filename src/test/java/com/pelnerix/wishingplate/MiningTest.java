/*
 * Starts a fresh game for each test and stops its server afterwards, then mines with the plate's
 * mining power on. Each test lays a known row at (4..6, 2, 5) with bedrock east of the centre and
 * breaks one block. It then reads what the break put into matter clusters through contents, which
 * sums a cluster's stacks by registry name. Range and smelting are set with plate actions before
 * mining.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.item.ItemMatterCluster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

import org.junit.After;
import org.junit.Test;

/** J16 Mining: the range cube breaks into matter clusters, smelted on request; bedrock stays. */
public class MiningTest {
    Game g;

    @After public void stop() { g.mc.server.stopServer(); }

    /**
     * A TreeMap sorts by name so the string is stable. Amounts of the same item from several
     * stacks add up, and the "minecraft:" prefix is dropped.
     */
    static String contents(ItemStack cluster) {
        assertSame(WishingPlateMod.matterCluster, cluster.func_77973_b());
        Map<String, Integer> m = new TreeMap<String, Integer>();
        for (ItemStack s : ItemMatterCluster.getContents(cluster)) {
            String k = Item.field_150901_e.func_148750_c(s.func_77973_b());
            m.put(k, (m.containsKey(k) ? m.get(k) : 0) + s.field_77994_a);
        }
        return m.toString().replace("minecraft:", "");
    }

    void lay(WorldServer w, String center, String west) {
        w.func_147449_b(5, 2, 5, Game.block(center));
        w.func_147449_b(4, 2, 5, Game.block(west));
        w.func_147449_b(6, 2, 5, Blocks.field_150357_h);
    }

    /**
     * One tick after the break lets the results reach the client.
     */
    void mine(int x, int y, int z) { g.mc.field_71442_b.func_78743_b(x, y, z, 1); g.tick(1); }

    @Test public void miningBreaksTheCubeIntoASmeltedCluster() throws Exception {
        g = Game.start();
        WorldServer w = g.world();
        g.holdPlate();
        Block stone = Game.block("stone");
        // Break speed on stone is 1 at first. After actions 7 and 1 and a tick, it is 100 on both
        // the server and the client player.
        assertEquals(1, g.player().getBreakSpeed(stone, false, 0, 5, 2, 5), 0);
        g.action(7);
        g.action(1);
        assertEquals("§6自動熔煉：開啟", g.lastChat());
        lay(w, "iron_ore", "stone");
        g.tick(1);
        for (EntityPlayer p : new EntityPlayer[] {g.player(), g.client()}) assertEquals(100, p.getBreakSpeed(stone, false, 0, 5, 2, 5), 0);

        mine(5, 2, 5);
        // The whole 3x3x3 cube around the mined block becomes air except the bedrock at (6, 2, 5).
        // Blocks just outside it, at x 7 and z 3, stay.
        for (int x = 4; x <= 6; x++)
            for (int y = 1; y <= 3; y++)
                for (int z = 4; z <= 6; z++)
                    assertSame(x == 6 && y == 2 && z == 5 ? Blocks.field_150357_h : Blocks.field_150350_a, w.func_147439_a(x, y, z));
        assertSame(Blocks.field_150349_c, w.func_147439_a(7, 3, 5));
        assertSame(Blocks.field_150346_d, w.func_147439_a(5, 2, 3));
        // 27 cells minus the bedrock give 26 drops: the iron ore smelted to an ingot, the stone's
        // drop smelted to stone, and 24 dirt.
        String want = "{dirt=24, iron_ingot=1, stone=1}";
        assertEquals(want, contents(g.player().field_71071_by.field_70462_a[1]));
        assertEquals(want, contents(g.client().field_71071_by.field_70462_a[1]));
        assertTrue(w.func_72872_a(EntityItem.class, g.player().field_70121_D.func_72314_b(20, 20, 20)).isEmpty());
    }

    @Test public void clustersFillBeforeNewOnesAndDropWhenFull() throws Exception {
        g = Game.start();
        WorldServer w = g.world();
        g.holdPlate();
        g.action(7);
        // An existing cluster that already holds one diamond, placed in slot 4 before mining.
        ItemStack old = ItemMatterCluster.createWith(WishingPlateMod.matterCluster, new ArrayList<ItemStack>());
        ItemMatterCluster.addToCluster(old, new ItemStack(Game.item("diamond")));
        g.give(4, old);
        lay(w, "stone", "iron_ore");
        mine(5, 2, 5);
        ItemStack[] inv = g.player().field_71071_by.field_70462_a;
        // Without smelting, the drops are added to the cluster already in slot 4 instead of a new
        // one. Every other main slot from 1 to 35 stays empty.
        assertEquals("{cobblestone=1, diamond=1, dirt=24, iron_ore=1}", contents(inv[4]));
        for (int i = 1; i < 36; i++) assertTrue(i == 4 || inv[i] == null);

        // Two more uses of action 0 change the range. Mining at (20, 2, 20) then adds 267 - 24 =
        // 243 dirt and leaves the bedrock at y 0.
        g.action(0);
        g.action(0);
        mine(20, 2, 20);
        assertEquals("{cobblestone=1, diamond=1, dirt=267, iron_ore=1}", contents(inv[4]));
        assertSame(Blocks.field_150357_h, w.func_147439_a(20, 0, 20));
        g.action(0);
        g.action(0);
        assertEquals("§b挖礦範圍：1x1x1", g.lastChat());
        // Full stacks in slots 1 to 35, including the cluster's slot 4, leave no room, so the new
        // cluster must drop into the world.
        for (int i = 1; i < 36; i++) inv[i] = new ItemStack(Game.item("diamond"), 64);
        w.func_147449_b(9, 3, 9, Game.block("stone"));
        mine(9, 3, 9);
        assertSame(Blocks.field_150350_a, w.func_147439_a(9, 3, 9));
        assertSame(Blocks.field_150346_d, w.func_147439_a(9, 2, 9));
        assertSame(Blocks.field_150349_c, w.func_147439_a(10, 3, 9));
        // Exactly one item entity lies within a box grown by 1 around the player, and it holds a
        // cluster with the single cobblestone.
        List<?> dropped = w.func_72872_a(EntityItem.class, g.player().field_70121_D.func_72314_b(1, 1, 1));
        assertEquals(1, dropped.size());
        assertEquals("{cobblestone=1}", contents(((EntityItem) dropped.get(0)).func_92059_d()));

        // Freeing slot 9 lets the dropped cluster be picked up within a tick: the entity is dead
        // and the client shows the cluster in slot 9.
        inv[9] = null;
        g.tick(1);
        assertTrue(((EntityItem) dropped.get(0)).field_70128_L);
        assertEquals("{cobblestone=1}", contents(g.client().field_71071_by.field_70462_a[9]));
    }
}
