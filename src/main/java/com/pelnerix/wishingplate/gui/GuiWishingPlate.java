/*
 * Client screen for the plate item with three parts: a left catalog of every registered item and
 * its sub-items, filtered by a search field and scrolled by the mouse wheel; a read-only grid of
 * offerable items built from OfferRegistry; and buttons that mostly send requests to the server.
 * The constructor fills allItems and offerList once. applyFilter rebuilds filtered from allItems
 * and resets scroll. scroll and filtered drive both hit-testing and drawing, which use the same
 * 18-pixel cell layout. Clicking a catalog cell stores that stack in selected, and button 1 sends
 * it as a PacketWish by registry name and metadata.
 */
package com.pelnerix.wishingplate.gui;

import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.network.NetworkHandler;
import com.pelnerix.wishingplate.network.PacketOffer;
import com.pelnerix.wishingplate.network.PacketOpenStorage;
import com.pelnerix.wishingplate.network.PacketPlateAction;
import com.pelnerix.wishingplate.network.PacketWish;
import com.pelnerix.wishingplate.registry.OfferRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * 星盤主介面：左側全圖鑑（搜尋、滾輪捲動、點選生成）、右側可供應列表（只讀）。
 * 供應格物品的上供能量會即時預覽。
 */
public class GuiWishingPlate extends GuiContainer {

    /**
     * This is the superclass's field_147002_h with its concrete type, used for clientEnergy and
     * getOfferStack.
     */
    private final ContainerWishingPlate container;

    // 搜尋框（過濾左側全圖鑑）
    private GuiTextField search;

    // 全圖鑑：所有物品（在建構時建立）與過濾後的結果。
    private final List<ItemStack> allItems = new ArrayList<ItemStack>();
    /**
     * This is a subset of allItems in the same order. A visible cell maps to an entry by (scroll +
     * row) * COLS + col.
     */
    private final List<ItemStack> filtered = new ArrayList<ItemStack>();

    // 右側可供應列表（只讀）。
    private final List<OfferEntry> offerList = new ArrayList<OfferEntry>();

    // 捲動位置（左側全圖鑑的列數）。
    private int scroll = 0;

    // 已選取要生成的物品。
    private ItemStack selected = null;

    /**
     * The catalog shows 9 x 5 = 45 cells at a time. Cells are 18 pixels apart, and each has a
     * 16-pixel hit box.
     */
    private static final int COLS = 9, ROWS = 5;
    /**
     * These offsets are relative to field_147003_i/field_147009_r. Hit-testing adds those values,
     * while func_146979_b draws with the offsets unshifted.
     */
    private static final int GRID_X = 52, GRID_Y = 20;

    // 右側可供應列表。
    private static final int SP_X = 216, SP_Y = 22;
    /**
     * Only the first 2 x 7 = 14 offer entries are laid out. Further entries stay in offerList but
     * are never drawn or hovered.
     */
    private static final int SP_COLS = 2, SP_ROWS = 7;

    private static final ResourceLocation BG =
            new ResourceLocation("wishingplate", "textures/gui/wishing_plate_gui.png");

    /**
     * value is the registry's energy number, shown in the hover tooltip.
     */
    private static class OfferEntry {
        final ItemStack stack;
        final int value;
        OfferEntry(ItemStack stack, int value) { this.stack = stack; this.value = value; }
    }

    public GuiWishingPlate(EntityPlayer player) {
        super(new ContainerWishingPlate(player));
        this.container = (ContainerWishingPlate) this.field_147002_h;
        this.field_146999_f = 256;
        this.field_147000_g = 232;
        // Both lists are built only here, so the catalog and offer grid reflect the registries as
        // they were when this screen was created.
        buildItemList();
        buildOfferList();
    }

    // 全圖鑑：列出所有物品（含各 metadata 子物品）。
    private void buildItemList() {
        allItems.clear();
        // Null registry entries are skipped, so only real items reach the sub-item lookup.
        for (Object o : Item.field_150901_e) {
            Item item = (Item) o;
            if (item == null) continue;
            // 該物品在創造分頁下的子物品（含 metadata）；失敗時退回單一預設物品。
            List<ItemStack> sub = new ArrayList<ItemStack>();
            // If listing sub-items throws, any partial results are dropped and one default stack
            // stands in for the item.
            try { item.func_150895_a(item, CreativeTabs.field_78027_g, sub); }
            catch (Throwable t) { sub.clear(); sub.add(new ItemStack(item)); }
            for (ItemStack s : sub) allItems.add(s);
        }
        // An empty query keeps every item whose name can be read and sets scroll to 0.
        applyFilter("");
    }

    private void buildOfferList() {
        offerList.clear();
        // Keys are split at the last '@' into name and metadata: "mod:gem@3" gives the name
        // "mod:gem" and meta 3. Keys with no '@', a non-numeric meta or an unknown item name are
        // skipped without error.
        for (Map.Entry<String, Integer> e : OfferRegistry.all().entrySet()) {
            String key = e.getKey();
            int at = key.lastIndexOf('@');
            if (at < 0) continue;
            String name = key.substring(0, at);
            int meta;
            try { meta = Integer.parseInt(key.substring(at + 1)); } catch (NumberFormatException ex) { continue; }
            Item item = (Item) Item.field_150901_e.func_82594_a(name);
            if (item == null) continue;
            offerList.add(new OfferEntry(new ItemStack(item, 1, meta), e.getValue()));
        }
    }

    private void applyFilter(String query) {
        filtered.clear();
        String q = query.toLowerCase();
        for (ItemStack s : allItems) {
            // 取名失敗的物品直接跳過，不崩潰。
            String name;
            try { name = s.func_82833_r().toLowerCase(); } catch (Throwable t) { continue; }
            if (q.isEmpty() || name.contains(q)) filtered.add(s);
        }
        // Scroll is reset because the new list may be shorter than the old scroll position allows.
        scroll = 0;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int left = this.field_147003_i;
        int top = this.field_147009_r;

        // 搜尋框（左側全圖鑑上方）。
        this.search = new GuiTextField(this.field_146289_q, left + GRID_X, top + 4, 150, 12);
        this.search.func_146195_b(true);

        // The buttons are cleared first so a repeated call does not duplicate them. Buttons 0 and
        // 1 are also kept in fields.
        this.field_146292_n.clear();
        // 轉化與許願生成鈕。
        offerButton = new GuiButton(0, left + 8, top + 124, 44, 20, "\u8f49\u5316");
        wishButton = new GuiButton(1, left + 70, top + 124, 140, 20, "\u8a31\u9858\u751f\u6210");
        this.field_146292_n.add(offerButton);
        this.field_146292_n.add(wishButton);
        // 右側功能鈕。
        int bx = left + 174;
        this.field_146292_n.add(new GuiButton(2, bx, top + 150, 76, 17, "\u661f\u76e4\u5009\u5eab"));
        this.field_146292_n.add(new GuiButton(5, bx, top + 168, 76, 17, "\u661f\u76e4\u7a7a\u9593"));
        this.field_146292_n.add(new GuiButton(3, bx, top + 186, 76, 17, "\u661f\u76e4\u6b0a\u80fd"));
        // 星盤複製：設定關閉時不顯示按鈕。
        if (ConfigHandler.powerEnabled("copy")) {
            this.field_146292_n.add(new GuiButton(4, bx, top + 204, 76, 17, "\u661f\u76e4\u8907\u88fd"));
        }
    }

    private GuiButton offerButton, wishButton;

    /** 玩家手上拿著的物品（星盤本體）。 */
    private ItemStack plateStack() {
        return field_146297_k.field_71439_g.func_71045_bC();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Only button 3 acts on the client alone. Every other branch sends a packet, and button 5
        // also closes the screen.
        if (button.field_146127_k == 0) {
            // 轉化 → 丟 server 執行。
            NetworkHandler.INSTANCE.sendToServer(new PacketOffer());
        } else if (button.field_146127_k == 1 && selected != null) {
            // 許願生成 → 丟 server。
            String name = Item.field_150901_e.func_148750_c(selected.func_77973_b());
            NetworkHandler.INSTANCE.sendToServer(new PacketWish(name, selected.func_77960_j()));
        } else if (button.field_146127_k == 2) {
            NetworkHandler.INSTANCE.sendToServer(new PacketOpenStorage(GuiHandler.GUI_STORAGE)); // 星盤倉庫
        } else if (button.field_146127_k == 3) {
            field_146297_k.func_147108_a(new GuiPower());                   // 星盤權能
        } else if (button.field_146127_k == 4) {
            NetworkHandler.INSTANCE.sendToServer(new PacketOpenStorage(GuiHandler.GUI_COPY)); // 星盤複製介面
        } else if (button.field_146127_k == 5) {
            // 星盤空間：通知 server 後關閉介面。
            NetworkHandler.INSTANCE.sendToServer(new PacketPlateAction(PacketPlateAction.ACTION_SPACE));
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    @Override
    protected void func_73869_a(char c, int key) {
        // Every key the field uses re-runs the filter, which also jumps the catalog back to its
        // top row.
        if (this.search.func_146201_a(c, key)) {
            applyFilter(this.search.func_146179_b());
        } else {
            super.func_73869_a(c, key);
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        super.func_73864_a(mx, my, btn);
        this.search.func_146192_a(mx, my, btn);
        // A click outside the catalog leaves the current selection, and nothing in this screen
        // resets selected to null.
        ItemStack hit = catalogStackAt(mx, my);
        if (hit != null) { selected = hit; }
    }

    // 左側全圖鑑：滑鼠座標所在格子的物品。
    private ItemStack catalogStackAt(int mx, int my) {
        int gx = field_147003_i + GRID_X, gy = field_147009_r + GRID_Y;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                // Example: with scroll 2, the cell at row 1, col 4 reads index (2+1)*9+4 = 31.
                int idx = (scroll + row) * COLS + col;
                // Cells past the end of filtered stay empty and cannot be hit.
                if (idx >= filtered.size()) continue;
                int x = gx + col * 18, y = gy + row * 18;
                // The 16-pixel box inside an 18-pixel pitch leaves a 2-pixel gap between cells,
                // and a point in a gap hits nothing.
                if (mx >= x && mx < x + 16 && my >= y && my < y + 16) return filtered.get(idx);
            }
        }
        return null;
    }

    // 右側可供應列表只讀。
    private OfferEntry offerEntryAt(int mx, int my) {
        int sx = field_147003_i + SP_X, sy = field_147009_r + SP_Y;
        int cap = SP_COLS * SP_ROWS;
        for (int i = 0; i < offerList.size() && i < cap; i++) {
            // Entries fill row by row, two per row, so entry 5 sits at col 1, row 2.
            int col = i % SP_COLS, row = i / SP_COLS;
            int x = sx + col * 18, y = sy + row * 18;
            if (mx >= x && mx < x + 16 && my >= y && my < y + 16) return offerList.get(i);
        }
        return null;
    }

    // 滾輪捲動左側全圖鑑。
    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            // Example: 100 filtered items need (100+8)/9 = 12 rows, minus 5 visible rows, giving
            // maxScroll 7. Fewer than 5 rows give 0.
            int maxScroll = Math.max(0, ((filtered.size() + COLS - 1) / COLS) - ROWS);
            // Only the sign of the wheel value counts, so one event moves at most one row. A
            // positive value moves toward the top.
            scroll -= Integer.signum(wheel);
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll) scroll = maxScroll;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // 以實際物品格為準：左側全圖鑑/右側可供應列表。
        ItemStack hover = catalogStackAt(mouseX, mouseY);
        // The catalog tooltip takes priority and returns early, so the offer grid is only checked
        // when the mouse is not over a catalog item.
        if (hover != null) { func_146285_a(hover, mouseX, mouseY); return; }
        OfferEntry entry = offerEntryAt(mouseX, mouseY);
        if (entry != null) {
            List<String> lines = new ArrayList<String>();
            lines.add(entry.stack.func_82833_r());
            // The second tooltip line holds entry.value after a fixed prefix.
            lines.add("\u00a77\u4e0a\u4f9b\u80fd\u91cf: \u00a7a" + entry.value);
            drawHoveringText(lines, mouseX, mouseY, field_146289_q);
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
        // 能量數值與可上供標題。
        this.field_146289_q.func_78276_b("\u80fd\u91cf: " + container.clientEnergy, 8, 6, 0xFFFFFF);
        this.field_146289_q.func_78276_b("\u53ef\u4e0a\u4f9b", SP_X, SP_Y - 12, 0xFFE066);
        drawOfferPreview();

        // 渲染物品圖示。
        RenderHelper.func_74520_c();
        // 已選取的物品。
        if (selected != null) {
            // The selected item is always drawn at the same spot, separate from the grid.
            field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(),
                    selected, 12, 38);
        }
        // 左側全圖鑑。
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                int idx = (scroll + row) * COLS + col;
                if (idx >= filtered.size()) continue;
                ItemStack stack = filtered.get(idx);
                int x = GRID_X + col * 18, y = GRID_Y + row * 18;
                field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(),
                        stack, x, y);
            }
        }
        // 右側可供應列表。
        int cap = SP_COLS * SP_ROWS;
        for (int i = 0; i < offerList.size() && i < cap; i++) {
            int col = i % SP_COLS, row = i / SP_COLS;
            int x = SP_X + col * 18, y = SP_Y + row * 18;
            field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(),
                    offerList.get(i).stack, x, y);
        }
        RenderHelper.func_74518_a();
    }

    // 供應格物品的上供能量預覽。
    private void drawOfferPreview() {
        ItemStack offer = container.getOfferStack();
        // An empty offer slot shows no preview at all.
        if (offer == null || offer.func_77973_b() == null) {
            return;
        }
        String name = Item.field_150901_e.func_148750_c(offer.func_77973_b());
        int meta = offer.func_77960_j();
        if (OfferRegistry.has(name, meta)) {
            // The value is widened to long before it is multiplied, so a large value times the
            // stack count cannot wrap. Example: a value of 50 with 12 items shows "+600".
            long gain = (long) OfferRegistry.value(name, meta) * offer.field_77994_a;
            this.field_146289_q.func_78276_b("+" + gain, 10, 104, 0x55FF55);
        } else {
            // Items not in OfferRegistry get a fixed red label instead of a number.
            this.field_146289_q.func_78276_b("\u4e0d\u53ef", 10, 104, 0xFF5555);
        }
    }
}
