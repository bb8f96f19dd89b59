/*
 * Exposes 108 slots, two pages of 54, whose contents live in a "storage" list on the plate stack's
 * NBT. The constructor loads the list into an array, using each entry's "Slot" int as its index.
 * The array is the working copy: decrStackSize, setInventorySlotContents and sortAll each end in
 * markDirty, which rebuilds the whole list from the array and replaces it on the plate. sortAll
 * gathers every stack, merges what can stack, sorts, and lays the result out from slot 0.
 */
package com.pelnerix.wishingplate.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * 2 頁儲存的虛擬 IInventory。
 *
 * <p>以 {@link #SIZE} 個槽將物品以 NBTTagList 存在板面 ItemStack 的
 * {@code "storage"} NBT 下。每個物品 NBT 包含 {@code "Slot"} int，
 * 將每個槽的位置持久化。
 *
 * <p>{@link #func_70296_d()} 委派 {@link #writeToPlate()}，確保每個變更都寫回板面。
 */
public class StorageInventory implements IInventory {

    /** 板面 NBT 頂層標籤。 */
    public static final String TAG = "storage";
    /** 每頁顯示槽數（6×9 網格）。 */
    public static final int PAGE_SIZE = 54;
    /** 頁數。 */
    public static final int PAGES = 2;
    /** 實際儲存大小 = 2 頁。整理時全 108 格一起排。 */
    public static final int SIZE = PAGE_SIZE * PAGES;
    /**
     * Each saved entry records its own index, so empty slots need no entry in the list.
     */
    private static final String SLOT_TAG = "Slot";

    private final ItemStack plate;
    private final ItemStack[] items;

    public StorageInventory(ItemStack plate) {
        this.plate = plate;
        this.items = new ItemStack[SIZE];
        // The plate is read only here, so NBT changes made to the plate after construction are not
        // picked up by this instance.
        readFromPlate();
    }

    /** 從 NBT 列表載入槽。 */
    private void readFromPlate() {
        if (plate == null || !plate.func_77942_o()) return;
        NBTTagCompound tag = plate.func_77978_p();
        if (!tag.func_74764_b(TAG)) return;
        // Type 10 selects compound entries, so entries of any other type are skipped.
        NBTTagList list = tag.func_150295_c(TAG, 10); // TAG_COMPOUND
        for (int i = 0; i < list.func_74745_c(); i++) { // tagCount
            NBTTagCompound slot = list.func_150305_b(i); // getCompoundTagAt
            int idx = slot.func_74762_e(SLOT_TAG); // getInteger
            // Out-of-range indices are ignored and vanish on the next write, because writeToPlate
            // saves only the array.
            if (idx >= 0 && idx < SIZE) {
                items[idx] = ItemStack.func_77949_a(slot); // loadItemStackFromNBT
            }
        }
    }

    /** 將本 stack 寫回板面 NBT 列表。 */
    public void writeToPlate() {
        if (plate == null) return;
        if (!plate.func_77942_o()) {
            plate.func_77982_d(new NBTTagCompound()); // setTagCompound
        }
        // A fresh list replaces the old one completely, and an empty inventory writes an empty
        // list rather than removing the key.
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < SIZE; i++) {
            if (items[i] != null) {
                NBTTagCompound slot = new NBTTagCompound();
                slot.func_74768_a(SLOT_TAG, i); // setInteger
                items[i].func_77955_b(slot); // writeToNBT
                list.func_74742_a(slot); // appendTag
            }
        }
        plate.func_77978_p().func_74782_a(TAG, list); // getTagCompound().setTag(TAG, list)
    }

    /**
     * 整理全部 {@link #SIZE} 格：
     *   1) 同物品（meta + NBT）盡量合併（不超過 maxStackSize）
     *   2) 依顯示名稱、物品 id、meta 排序
     * 多頁全部一起整，使用者不用在意按哪一頁。
     */
    public void sortAll() {
        // Every slot is cleared while its stack is collected, so the array is refilled only from
        // the merged list.
        List<ItemStack> pool = new ArrayList<>();
        for (int i = 0; i < SIZE; i++) {
            if (items[i] != null) pool.add(items[i]);
            items[i] = null;
        }
        // 合併相同物品
        List<ItemStack> merged = new ArrayList<>();
        // Each stack pours into earlier merged stacks that have room, up to the item's own maximum
        // rather than the inventory limit. For example, two stacks of 40 with a maximum of 64
        // become 64 and 16.
        for (ItemStack s : pool) {
            boolean done = false;
            for (ItemStack m : merged) {
                if (!canStack(m, s)) continue;
                int space = m.func_77976_d() - m.field_77994_a; // maxStackSize - stackSize
                if (space <= 0) continue;
                int move = Math.min(space, s.field_77994_a);
                m.field_77994_a += move;
                s.field_77994_a -= move;
                if (s.field_77994_a <= 0) { done = true; break; }
            }
            // Whatever is left over becomes a new entry; stacks that were fully absorbed are
            // dropped.
            if (!done && s.field_77994_a > 0) merged.add(s);
        }
        // 依 名稱/物品id/meta 排序
        Collections.sort(merged, new Comparator<ItemStack>() {
            @Override
            public int compare(ItemStack a, ItemStack b) {
                // Ordering is by display name ignoring case, then by numeric item id, then by
                // damage value.
                String na = a.func_82833_r();
                String nb = b.func_82833_r();
                int c = na.compareToIgnoreCase(nb);
                if (c != 0) return c;
                int ia = Item.func_150891_b(a.func_77973_b());
                int ib = Item.func_150891_b(b.func_77973_b());
                if (ia != ib) return ia - ib;
                return a.func_77960_j() - b.func_77960_j(); // getItemDamage()
            }
        });
        // Merging never adds stacks, so the merged list is never longer than SIZE; the bound is
        // only a guard.
        for (int i = 0; i < merged.size() && i < SIZE; i++) {
            items[i] = merged.get(i);
        }
        func_70296_d();
    }

    private boolean canStack(ItemStack a, ItemStack b) {
        if (a == null || b == null) return false;
        // Only a's stackable flag is checked; b must still match its item, damage and the tag
        // comparison below.
        if (!a.func_77985_e()) return false; // isStackable
        return a.func_77973_b() == b.func_77973_b()
                && a.func_77960_j() == b.func_77960_j()
                && ItemStack.func_77970_a(a, b);
    }

    // --- IInventory ---

    @Override public int func_70302_i_() { return SIZE; }

    @Override
    public ItemStack func_70301_a(int i) { // getStackInSlot
        return i >= 0 && i < SIZE ? items[i] : null;
    }

    @Override
    public ItemStack func_70298_a(int i, int count) { // decrStackSize
        // Out-of-range or empty slots yield null without writing anything.
        if (i < 0 || i >= SIZE || items[i] == null) return null;
        ItemStack result;
        // When the request covers the whole stack, the same object is handed out and the slot is
        // cleared.
        if (items[i].field_77994_a <= count) {
            result = items[i];
            items[i] = null;
        } else {
            result = items[i].func_77979_a(count); // splitStack
            if (items[i].field_77994_a == 0) items[i] = null;
        }
        func_70296_d();
        return result;
    }

    @Override
    public ItemStack func_70304_b(int i) { // getStackInSlotOnClosing
        // Returning null means closing drops nothing, and the contents stay in the plate NBT.
        return null;
    }

    @Override
    public void func_70299_a(int i, ItemStack stack) { // setInventorySlotContents
        if (i < 0 || i >= SIZE) return;
        items[i] = stack;
        // Setting a slot, including to null, persists at once.
        func_70296_d();
    }

    @Override public String func_145825_b() { return "wishingplate.storage"; } // getInventoryName
    @Override public boolean func_145818_k_() { return false; } // hasCustomInventoryName
    @Override public int func_70297_j_() { return 64; } // getInventoryStackLimit

    @Override
    public void func_70296_d() { // markDirty
        // Each change rewrites all 108 slots to the plate.
        writeToPlate();
    }

    @Override
    public boolean func_70300_a(EntityPlayer p) { // isUseableByPlayer
        return true;
    }

    @Override public void func_70295_k_() {} // openInventory
    @Override public void func_70305_f() {} // closeInventory
    /**
     * Any stack is accepted in any slot.
     */
    @Override public boolean func_94041_b(int i, ItemStack stack) { return true; } // isItemValidForSlot
}
