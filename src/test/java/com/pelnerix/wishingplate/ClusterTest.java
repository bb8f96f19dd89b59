/*
 * Checks the Matter Cluster on one started game. A cluster with four entries shows "4 / 4096" and
 * has no glint. With slots 1 to 33 full of dirt, a right-click uses the cluster up: two full
 * cobblestone stacks go into slots 34 and 35, and the 2 cobblestone and 5 diamonds are dropped as
 * items. A cluster built with 4096 entries shows the full count and glints.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.item.ItemMatterCluster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.Test;

/** J31 Matter Cluster: right-click empties it in full stacks (overflow dropped) and uses it up; tooltip; glint when full. */
public class ClusterTest {
    @Test public void clusterEmptiesIntoInventory() throws Exception {
        Game game = Game.start();
        ItemStack cobble = new ItemStack(Game.block("cobblestone"), 64);
        ItemStack[] inv = game.player().field_71071_by.field_70462_a;
        // Slots 1 to 33 are filled, which leaves only slots 34 and 35 free for the full stacks.
        for (int i = 1; i < 34; i++) inv[i] = new ItemStack(Blocks.field_150346_d, 64);
        game.mc.field_71442_b.selectHotbar(0);
        game.give(0, ItemMatterCluster.createWith(WishingPlateMod.matterCluster,
                Arrays.asList(cobble, cobble, new ItemStack(Game.block("cobblestone"), 2), new ItemStack(Items.field_151045_i, 5))));
        ItemStack c = game.client().field_71071_by.field_70462_a[0];
        // The tooltip counts entries, not items: four entries holding 135 items show 4.
        assertEquals(Arrays.asList("Matter Cluster", "§b內含 4 / 4096 筆物品", "§7右鍵全部倒出"), c.func_82840_a(game.client(), false));
        assertFalse(c.func_77962_s());

        game.rightClick();
        assertNull(inv[0]);
        ItemStack[] cinv = game.client().field_71071_by.field_70462_a;
        assertNull(cinv[0]);
        for (int i = 34; i < 36; i++) assertEquals("64xItem{minecraft:cobblestone}@0", cinv[i].toString());
        List<String> dropped = new ArrayList<String>();
        // The dropped item strings are sorted, so the comparison does not depend on entity order.
        for (Object o : game.world().field_72996_f) if (o instanceof EntityItem) dropped.add(((EntityItem) o).func_92059_d().toString());
        Collections.sort(dropped);
        assertEquals("[2xItem{minecraft:cobblestone}@0, 5xItem{minecraft:diamond}@0]", dropped.toString());

        game.give(1, ItemMatterCluster.createWith(WishingPlateMod.matterCluster, Collections.nCopies(4096, cobble)));
        c = game.client().field_71071_by.field_70462_a[1];
        assertEquals("§b內含 4096 / 4096 筆物品", c.func_82840_a(game.client(), false).get(1));
        // Only the full 4096 entries turn on the glint.
        assertTrue(c.func_77962_s());
    }
}
