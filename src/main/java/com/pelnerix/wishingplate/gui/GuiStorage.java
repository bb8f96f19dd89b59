/*
 * Client screen for a paged storage container: it shows one page of StorageInventory.PAGE_SIZE
 * slots from a ContainerStorage, plus a search field and three buttons. Sorting is only requested
 * from the server through PacketStorageAction. Page changes are applied to the container locally
 * first and then sent, so the client shows the new page without waiting for a reply. The search
 * text never removes slots; func_146979_b only darkens filled slots whose display name does not
 * contain it.
 */
package com.pelnerix.wishingplate.gui;

import com.pelnerix.wishingplate.network.NetworkHandler;
import com.pelnerix.wishingplate.network.PacketStorageAction;
import com.pelnerix.wishingplate.util.StorageInventory;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * 星盤儲物的顯示介面：頁籤切換 + 排序鈕 + 關鍵字遮罩。
 *
 * <p>共 2 頁，每頁顯示 54 格。
 * <ul>
 *   <li>輸入關鍵字時，未命中的格子會蓋上半透明深色遮罩。</li>
 *   <li>排序交由 server 執行。</li>
 * </ul>
 */
public class GuiStorage extends GuiContainer {

    /**
     * This is the same object the superclass holds in field_147002_h, kept with its concrete type
     * so getPage and setPage can be called without a cast.
     */
    private final ContainerStorage container;

    // 關鍵詞搜尋
    private GuiTextField search;

    private static final ResourceLocation BG =
            new ResourceLocation("wishingplate", "textures/gui/wishing_plate_storage.png");

    public GuiStorage(EntityPlayer player) {
        super(new ContainerStorage(player));
        // The cast cannot fail, because the super call has just received a new ContainerStorage.
        this.container = (ContainerStorage) this.field_147002_h;
        this.field_146999_f = 200;
        this.field_147000_g = 228;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int left = this.field_147003_i;
        int top = this.field_147009_r;

        // 關鍵詞搜尋（未命中格子變暗，不過濾）。
        this.search = new GuiTextField(this.field_146289_q, left + 52, top + 5, 70, 12);
        this.search.func_146195_b(true);

        // The list is cleared before the buttons are added, so a repeated call does not leave
        // duplicate buttons.
        this.field_146292_n.clear();
        // 排序鈕。
        this.field_146292_n.add(new GuiButton(0, left + 8, top + 3, 40, 16, "\u6392\u5e8f"));
        // 上一頁／下一頁。
        this.field_146292_n.add(new GuiButton(1, left + 160, top + 3, 16, 16, "<"));
        this.field_146292_n.add(new GuiButton(2, left + 178, top + 3, 16, 16, ">"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Buttons are told apart by the number each one was built with in func_73866_w_: 0 is
        // sort, 1 is previous page and 2 is next page.
        if (button.field_146127_k == 0) {
            // 排序是會改變位置的動作 —— 通知 server 執行。
            NetworkHandler.INSTANCE.sendToServer(new PacketStorageAction(PacketStorageAction.ACTION_SORT, 0));
        } else if (button.field_146127_k == 1) {
            changePage(this.container.getPage() - 1);
        } else if (button.field_146127_k == 2) {
            changePage(this.container.getPage() + 1);
        }
    }

    /**
     * A rejected page sends no packet, so the client and the server keep the same page.
     */
    private void changePage(int newPage) {
        // Only pages 0 and 1 exist, so "<" on the first page and ">" on the last do nothing.
        if (newPage < 0 || newPage >= StorageInventory.PAGES) return;
        this.container.setPage(newPage);
        // 本地先切換，再通知 server。
        NetworkHandler.INSTANCE.sendToServer(new PacketStorageAction(PacketStorageAction.ACTION_PAGE, newPage));
    }

    @Override
    protected void func_73869_a(char c, int key) {
        // Keys the search field uses are not passed to the superclass, so typing in the field does
        // not also trigger the screen's normal key handling.
        if (!this.search.func_146201_a(c, key)) {
            super.func_73869_a(c, key);
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        super.func_73864_a(mx, my, btn);
        this.search.func_146192_a(mx, my, btn);
    }

    /** 該物品是否命中關鍵字（空關鍵字視為全命中）。 */
    private boolean matches(ItemStack stack) {
        String q = this.search.func_146179_b();
        if (q == null || q.length() == 0) return true;
        if (stack == null) return false;
        try {
            // The match ignores case: the query "Iron" matches a stack named "iron ingot". Any
            // error while reading the name counts as no match.
            return stack.func_82833_r().toLowerCase().contains(q.toLowerCase());
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        func_146276_q_();
        GL11.glColor4f(1, 1, 1, 1);
        this.field_146297_k.func_110434_K().func_110577_a(BG);
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0,
                this.field_146999_f, this.field_147000_g);
        this.search.func_146194_f();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // 頁籤標示。
        String pg = (this.container.getPage() + 1) + " / " + StorageInventory.PAGES;
        // The page index is zero-based, so with two pages, index 0 is shown as "1 / 2".
        this.field_146289_q.func_78276_b(pg, 146, 7, 0xFFE066);

        // 有關鍵詞時，未命中的格子蓋上半透明深色遮罩。
        if (this.search != null && this.search.func_146179_b().length() > 0) {
            for (int i = 0; i < StorageInventory.PAGE_SIZE; i++) {
                Slot slot = (Slot) this.container.field_75151_b.get(i);
                // Empty slots are never masked, only filled ones that fail matches. The mask
                // covers the 16-pixel square at the slot's position.
                if (slot.func_75216_d() && !matches(slot.func_75211_c())) {
                    func_73734_a(slot.field_75223_e, slot.field_75221_f,
                            slot.field_75223_e + 16, slot.field_75221_f + 16,
                            0xC0101010);
                }
            }
        }
    }
}
