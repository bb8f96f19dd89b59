/*
 * Slot that reads and writes through a changeable index into a StorageInventory rather than the
 * fixed superclass index. A container can therefore point the same on-screen slot at another
 * page's position with setBackingIndex. Every read, write, removal, stack limit and change notice
 * goes to storage at the current backingIndex.
 */
package com.pelnerix.wishingplate.gui;

import com.pelnerix.wishingplate.util.StorageInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * 供應倉庫的格子：讀寫時一律轉向 {@link StorageInventory} 中可變動的 backing 索引，
 * 讓同一格在換頁後能指向不同的儲存位置。任何物品都可放入、任何玩家都可取出。
 */
public class SlotStorage extends Slot {
    private final StorageInventory storage;
    /** 此格目前指向的 backing inventory 索引。 */
    private int backingIndex;

    public SlotStorage(StorageInventory storage, int backingIndex, int x, int y) {
        super(storage, backingIndex, x, y);
        this.storage = storage;
        this.backingIndex = backingIndex;
    }

    /**
     * The new index takes effect on the next access, and it is not checked against the inventory
     * size here.
     */
    public void setBackingIndex(int idx) { this.backingIndex = idx; }

    @Override public ItemStack func_75211_c() { return storage.func_70301_a(backingIndex); }
    @Override public boolean func_75216_d() { return func_75211_c() != null; }
    @Override public void func_75215_d(ItemStack stack) {
        storage.func_70299_a(backingIndex, stack);
        // Changes are reported after each write, so the storage is marked changed.
        this.func_75218_e();
    }
    @Override public void func_75218_e() { storage.func_70296_d(); }
    @Override public int func_75219_a() { return storage.func_70297_j_(); }
    @Override public ItemStack func_75209_a(int amount) { return storage.func_70298_a(backingIndex, amount); }
    /**
     * Any stack, including null, is accepted, so placement is limited only by the size limit from
     * func_75219_a.
     */
    @Override public boolean func_75214_a(ItemStack stack) { return true; }
    @Override public boolean func_82869_a(EntityPlayer player) { return true; }
}
