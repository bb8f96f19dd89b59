/*
 * Container showing one page of a StorageInventory, built from the held ItemWishingPlate, as a 6x9
 * grid with the player's inventory below. The first PAGE_SIZE slots are SlotStorage views, and
 * setPage shifts their backing index by whole pages, so the same grid slots show different parts
 * of storage. sort reorders all of storage and pushes the changes to viewers. Shift-click moves
 * stacks between the grid and the player slots, and the screen stays open only while a plate is
 * held.
 */
package com.pelnerix.wishingplate.gui;

import com.pelnerix.wishingplate.item.ItemWishingPlate;
import com.pelnerix.wishingplate.util.StorageInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerStorage extends Container {
    private final EntityPlayer player;
    private final StorageInventory storage;
    private int page = 0; // 0..1

    public static final int GRID_X = 19;
    public static final int GRID_Y = 22;

    public ContainerStorage(EntityPlayer player) {
        this.player = player;
        // The storage is bound to whatever plate is in hand when the container is built.
        this.storage = new StorageInventory(getPlate());

        // 6x9 存储槽
        for (int row = 0; row < 6; ++row) {
            for (int col = 0; col < 9; ++col) {
                // At first the backing index equals the visible index, which is the page 0
                // mapping.
                int visible = col + row * 9;
                this.func_75146_a(new SlotStorage(storage, visible, GRID_X + col * 18, GRID_Y + row * 18));
            }
        }
        // 玩家背包
        InventoryPlayer inv = player.field_71071_by;
        // Player rows start below the grid: 22 + 108 + 14 = 144, with the hotbar at 144 + 58 =
        // 202.
        int baseY = GRID_Y + 6*18 + 14;
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                func_75146_a(new Slot(inv, col + row * 9 + 9, GRID_X + col * 18, baseY + row * 18));
        for (int col = 0; col < 9; ++col)
            func_75146_a(new Slot(inv, col, GRID_X + col * 18, baseY + 58));
    }

    public ItemStack getPlate() {
        ItemStack st = player.func_71045_bC();
        if (st != null && st.func_77973_b() instanceof ItemWishingPlate) return st;
        return null;
    }
    public StorageInventory getStorage() { return storage; }

    public int getPage() { return page; }
    public void setPage(int p) {
        // Out-of-range pages are ignored and leave the current mapping unchanged.
        if (p < 0 || p >= StorageInventory.PAGES) return;
        page = p;
        // 刷新页面槽位映射
        int start = page * StorageInventory.PAGE_SIZE;
        for (int i = 0; i < StorageInventory.PAGE_SIZE; ++i) {
            SlotStorage s = (SlotStorage) field_75151_b.get(i);
            s.setBackingIndex(start + i);
        }
        func_75142_b();
        // 整頁重送：client 端該頁的倉庫副本可能已過期（例如另一頁排序後）
        for (Object o : field_75149_d) ((ICrafting) o).func_71110_a(this, func_75138_a());
    }

    public void sort() {
        storage.sortAll();
        // Change detection compares only this container's slots, so only the visible page is sent;
        // other pages reach the client when setPage resends the whole page.
        func_75142_b();
    }

    @Override public boolean func_75145_c(EntityPlayer playerIn) { return getPlate() != null; }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack out = null;
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack st = slot.func_75211_c();
            out = st.func_77946_l();
            // Container indices below PAGE_SIZE count as grid slots and the rest as player slots.
            // Grid stacks merge into the player slots from the end (hotbar first); player stacks
            // merge into the grid from its start.
            int storageEnd = StorageInventory.PAGE_SIZE;
            if (index < storageEnd) {
                if (!this.func_75135_a(st, storageEnd, field_75151_b.size(), true)) return null;
            } else {
                if (!this.func_75135_a(st, 0, storageEnd, false)) return null;
            }
            if (st.field_77994_a == 0) slot.func_75215_d(null); else slot.func_75218_e();
        }
        return out;
    }
}
