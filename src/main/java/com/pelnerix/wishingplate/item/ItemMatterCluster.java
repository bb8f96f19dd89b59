/*
 * Keeps a list of item stacks inside one item's NBT, under the "cluster" tag list, with at most
 * CAPACITY entries. getContents reads that list into new stack objects, and writeContents rewrites
 * the whole list. A caller that changes what getContents returned must therefore write it back, as
 * addToCluster does. On the server, a right-click hands every stored stack to the player, drops
 * what does not fit and then spends the cluster. The client side only adds particles, a tooltip
 * and a glow when full.
 */
package com.pelnerix.wishingplate.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public class ItemMatterCluster extends Item {

    /**
     * Limits entries in the list, not items: 4096 entries of 64 each hold 262,144 items, while
     * 4096 single items fill it just the same.
     */
    public static final int CAPACITY = 4096;
    private static final String TAG_ITEMS = "cluster";

    public ItemMatterCluster() {
        func_77625_d(1);
        func_77656_e(0);
        func_77655_b("wishingplate.matter_cluster");
        func_111206_d("wishingplate:matter_cluster");
        func_77637_a(CreativeTabs.field_78026_f);
        func_77627_a(false);
    }

    // ---------- NBT 存取 ----------

    public static List<ItemStack> getContents(ItemStack cluster) {
        List<ItemStack> out = new ArrayList<ItemStack>();
        if (cluster == null || !cluster.func_77942_o()) return out;
        NBTTagList list = cluster.func_77978_p().func_150295_c(TAG_ITEMS, 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            // An entry that fails to load comes back null and is dropped, so this list can be
            // shorter than the count countStacks reports from the raw tag.
            ItemStack s = ItemStack.func_77949_a(list.func_150305_b(i));
            if (s != null) out.add(s);
        }
        return out;
    }

    /**
     * Replaces the stored list on every call, so afterwards it holds exactly the non-null items in
     * their given order. A cluster with no tag gets a new compound first, so the final put has a
     * target.
     */
    private static void writeContents(ItemStack cluster, List<ItemStack> items) {
        if (cluster == null) return;
        if (!cluster.func_77942_o()) cluster.func_77982_d(new NBTTagCompound());
        NBTTagList list = new NBTTagList();
        for (ItemStack s : items) {
            if (s == null) continue;
            NBTTagCompound t = new NBTTagCompound();
            s.func_77955_b(t);
            list.func_74742_a(t);
        }
        cluster.func_77978_p().func_74782_a(TAG_ITEMS, list);
    }

    public static int countStacks(ItemStack cluster) {
        if (cluster == null || !cluster.func_77942_o()) return 0;
        return cluster.func_77978_p().func_150295_c(TAG_ITEMS, 10).func_74745_c();
    }

    public static boolean isFull(ItemStack cluster) {
        return countStacks(cluster) >= CAPACITY;
    }

    /** 嘗試把一組物品納入物質團。
     *  回傳「無法容納」的剩餘（沒滿則回 null）。 */
    public static ItemStack addToCluster(ItemStack cluster, ItemStack incoming) {
        // Works on a loaded copy and writes it back on both exit paths. Example: a stored entry of
        // 40 with a limit of 64 plus 20 incoming of the same item and damage becomes one entry of
        // 60. Incoming 30 would give 70, so it opens a new entry instead.
        if (incoming == null) return null;
        List<ItemStack> items = getContents(cluster);
        // 1) 先看看能不能合併進既有堆疊（合併後不超過一組：NBT 的 Count 只是一個 byte）
        for (ItemStack s : items) {
            // The incoming stack is never split: only an entry that can absorb all of it is used,
            // and the scan stops at the first such entry.
            if (canMerge(s, incoming) && s.field_77994_a + incoming.field_77994_a <= s.func_77976_d()) {
                s.field_77994_a += incoming.field_77994_a;
                incoming = null;
                break;
            }
        }
        // 2) 合併不了就新開一個槽（不超過總容量）
        if (incoming != null) {
            // The full case still writes back, leaving the tag unchanged, and returns the entire
            // incoming stack to the caller.
            if (items.size() >= CAPACITY) {
                writeContents(cluster, items);
                return incoming;          // 滿了，回傳剩餘
            }
            items.add(incoming.func_77946_l());
            incoming = null;
        }
        writeContents(cluster, items);
        return null;
    }

    /**
     * Needs the same item, the same damage value and a passing ItemStack.func_77970_a check. A
     * null on either side never merges.
     */
    private static boolean canMerge(ItemStack a, ItemStack b) {
        return a != null && b != null
            && a.func_77973_b() == b.func_77973_b()
            && a.func_77960_j() == b.func_77960_j()
            && ItemStack.func_77970_a(a, b);
    }

    /** 由一串堆疊直接組出一顆物質團。 */
    public static ItemStack createWith(Item clusterItem, List<ItemStack> contents) {
        // Contents go straight through writeContents, so unlike addToCluster no merging or
        // capacity check happens here.
        ItemStack cluster = new ItemStack(clusterItem, 1, 0);
        writeContents(cluster, contents);
        return cluster;
    }

    // ---------- 右鍵全部倒出 ----------

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        if (world.field_72995_K) return stack;             // 邏輯在伺服端執行
        List<ItemStack> items = getContents(stack);
        if (items.isEmpty()) return stack;

        for (ItemStack s : items) {
            if (s == null || s.func_77973_b() == null) continue;
            int max = Math.max(1, s.func_77976_d());
            int guard = 0;
            // guard limits each entry to CAPACITY rounds. An entry within its stack limit empties
            // in one round: 60 with a limit of 64 gives one part of 60.
            while (s.field_77994_a > 0 && guard++ < CAPACITY) {
                int give = Math.min(max, s.field_77994_a);
                if (give <= 0) break;
                ItemStack part = s.func_77946_l();
                part.field_77994_a = give;
                s.field_77994_a -= give;
                // Each part is offered to the inventory first. Only when that call returns false
                // is the same part spawned as an item entity at the player's position.
                if (!player.field_71071_by.func_70441_a(part)) {
                    // 背包塞不下，直接丟在地上
                    EntityItem ei = new EntityItem(world,
                        player.field_70165_t, player.field_70163_u, player.field_70161_v, part);
                    world.func_72838_d(ei);
                }
            }
        }
        stack.field_77994_a--;                            // 消耗物質團本體
        player.field_71071_by.func_70296_d();
        world.func_72956_a(player, "random.pop", 0.6f, 0.8f);
        return stack;
    }

    // ---------- 粒子裝飾 ----------

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
        if (!world.field_72995_K) return;
        if (countStacks(stack) <= 0) return;
        // 簡單的吸引視覺粒子（客戶端）
        if (world.func_82737_E() % 8 == 0) {
            world.func_72869_a("portal",
                entity.field_70165_t, entity.field_70163_u + 0.2, entity.field_70161_v, 0.0, 0.0, 0.0);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        // Uses the raw entry count, so twelve entries show as 12 / 4096 however many items each
        // one holds.
        int n = countStacks(stack);
        if (n == 0) {
            list.add("\u00A78\u7A7A\u7684\u7269\u8CEA\u5718");
        } else {
            list.add("\u00A7b\u5167\u542B " + n + " / " + CAPACITY + " \u7B46\u7269\u54C1");
            list.add("\u00A77\u53F3\u9375\u5168\u90E8\u5012\u51FA");
        }
    }

    /**
     * A cluster of 4095 full stacks does not glow; only reaching CAPACITY entries does.
     */
    @Override
    public boolean hasEffect(ItemStack stack, int pass) {
        return isFull(stack);                        // 裝滿後才有發光特效
    }
}
