/*
 * Crafting recipe that combines two or more matter clusters into one new cluster, with nothing
 * else in the grid. Matching uses countClusters and onlyClusters. The result is built by feeding
 * each stored stack of each cluster, in slot order, into a fresh empty cluster through
 * addToCluster.
 */
package com.pelnerix.wishingplate.item;

import com.pelnerix.wishingplate.WishingPlateMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

public class RecipeMergeCluster implements IRecipe {

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        // A single cluster, or any other item lying beside the clusters, fails the match.
        return countClusters(inv) >= 2 && onlyClusters(inv);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        ItemStack out = ItemMatterCluster.createWith(WishingPlateMod.matterCluster,
                new ArrayList<ItemStack>());
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (s == null || s.func_77973_b() != WishingPlateMod.matterCluster) continue;
            List<ItemStack> contents = ItemMatterCluster.getContents(s);
            for (ItemStack c : contents) {
                // Equal stacks from different clusters merge when they fit: 20 and 30 of the same
                // item with a limit of 64 end as one entry of 50.
                ItemMatterCluster.addToCluster(out, c);   // 不超過總容量
            }
        }
        return out;
    }

    private int countClusters(InventoryCrafting inv) {
        int n = 0;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (s != null && s.func_77973_b() == WishingPlateMod.matterCluster) n++;
        }
        return n;
    }

    private boolean onlyClusters(InventoryCrafting inv) {
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (s != null && s.func_77973_b() != WishingPlateMod.matterCluster) return false;
        }
        return true;
    }

    @Override public int func_77570_a() { return 9; }
    @Override public ItemStack func_77571_b() { return null; }   // 動態結果
}
