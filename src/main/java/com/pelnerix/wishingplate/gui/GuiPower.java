/*
 * Builds a scrollable client screen that lists the held plate's powers as toggle and cycle
 * buttons. Initialisation sizes the panel to the screen and places each button at a fixed
 * content-relative y. relayout then turns those into screen positions for the current scroll
 * offset, and hides buttons outside the viewport or switched off in config. A click sends a
 * PacketPlateAction to the server and also changes the held stack directly, so refreshLabels can
 * show the new state straight away. The shared state is scroll, left, top and panelH, and the y
 * values in the init method must match relYOf.
 */
package com.pelnerix.wishingplate.gui;

import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.item.ItemWishingPlate;
import com.pelnerix.wishingplate.network.NetworkHandler;
import com.pelnerix.wishingplate.network.PacketOpenStorage;
import com.pelnerix.wishingplate.network.PacketPlateAction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Mouse;

/**
 * Uses the button list inherited from the base screen as its only widget store; every lookup below
 * scans that list by button id.
 */
public class GuiPower extends GuiScreen {

    // Relative layout (content starts at y=0).
    private static final int PANEL_W = 240;
    /**
     * Worked example: the full content needs 380 + 22 + 24 + 8 = 434 px, so on a 300 px tall
     * screen the panel is capped at 270.
     */
    private int panelH;            // clamped to screen
    /**
     * Must cover the lowest button row (356 + 18 = 374), or maxScroll would stop before the last
     * button scrolls into view.
     */
    private int contentH = 380;    // total content height (tied to buttons below)
    /**
     * Kept between 0 and maxScroll() by the wheel handler and by re-initialisation, and read by
     * ry, relayout and drawSection.
     */
    private int scroll = 0;        // current scroll offset
    private static final int HEADER = 22;
    private static final int FOOTER = 24;

    /**
     * Reads the current item of the client player on every call, so each caller sees what is held
     * at that moment; the result can be null.
     */
    private ItemStack plate() {
        return Minecraft.func_71410_x().field_71439_g.func_71045_bC();
    }

    /**
     * Panel corner in screen coordinates, recomputed each time the layout is rebuilt.
     */
    private int left, top;

    /**
     * The ids double as switch keys in relYOf, cfgKeyOf and the click handler, so a new button
     * needs a case in each; B_BACK is deliberately absent from relYOf and cfgKeyOf.
     */
    private static final int B_GUARD = 0, B_BLESS = 1, B_SMITE = 2, B_AREA = 3, B_MINING = 4, B_RANGE = 5,
        B_SMELT = 6, B_TOTEM = 7, B_TDMG = 8, B_THOME = 9, B_VOID = 10, B_HASTE = 11,
        B_LEAP = 12, B_DOMAIN = 13, B_SKY = 14, B_CLONE = 15,
        B_LASSO = 16, B_SPONGE = 17, B_FARM = 18, B_FLYSPEED = 19,
        B_FLINT = 20, B_BUILD = 21,
        B_BACK = 22;

    /**
     * Always returns false.
     */
    public boolean func_73868_f() { return false; }

    /**
     * Rebuilds every button from scratch, so the layout follows a new screen size while the scroll
     * offset is kept.
     */
    public void func_73866_w_() {
        panelH = Math.min(contentH + HEADER + FOOTER + 8, (int) (this.field_146295_m * 0.9f));
        // Centres the panel horizontally; top centres it vertically using the already clamped
        // panelH.
        left = (this.field_146294_l - PANEL_W) / 2;
        top = (this.field_146295_m - panelH) / 2;
        // A taller screen can shrink maxScroll, so an offset carried over from a smaller layout is
        // pulled back into range before any button is placed.
        if (scroll > maxScroll()) scroll = maxScroll();
        // Clearing first avoids duplicate ids, which would make btn() return a stale button.
        this.field_146292_n.clear();

        // Button x/width relative pairs computed from left/top.
        int x = left + 16, w = PANEL_W - 32;
        // With w = 208, sub-options are 184 wide, half buttons are (184 - 4) / 2 = 90, and
        // three-across buttons are (208 - 8) / 3 = 66, leaving 4 px gaps.
        int subX = x + 24, subW = w - 24;          // sub-options indented 24px
        int half = (subW - 4) / 2;
        int auxW = (w - 8) / 3;
        // Sub-options sit just below their parent. Y positions are RELATIVE to content top (0).
        this.field_146292_n.add(new GuiButton(B_GUARD,  x, ry(12), w, 20, ""));
        this.field_146292_n.add(new GuiButton(B_BLESS,  x, ry(34), w, 20, ""));
        // Placed under Bless, and refreshLabels enables it only while Bless is on.
        this.field_146292_n.add(new GuiButton(B_FLYSPEED, subX, ry(56),  subW, 18, ""));
        this.field_146292_n.add(new GuiButton(B_SMITE,  x, ry(88), w, 20, ""));
        this.field_146292_n.add(new GuiButton(B_AREA,   subX, ry(110), subW, 18, ""));
        this.field_146292_n.add(new GuiButton(B_MINING, x, ry(144), w, 20, ""));
        this.field_146292_n.add(new GuiButton(B_RANGE,  subX, ry(166), half, 18, ""));
        this.field_146292_n.add(new GuiButton(B_SMELT,  subX + half + 4, ry(166), half, 18, ""));
        this.field_146292_n.add(new GuiButton(B_TOTEM,  x, ry(200), w, 20, ""));
        this.field_146292_n.add(new GuiButton(B_TDMG,   subX, ry(222), half, 18, ""));
        this.field_146292_n.add(new GuiButton(B_THOME,  subX + half + 4, ry(222), half, 18, ""));
        this.field_146292_n.add(new GuiButton(B_VOID,  x, ry(256), auxW, 18, ""));
        this.field_146292_n.add(new GuiButton(B_HASTE, x + auxW + 4, ry(256), auxW, 18, ""));
        this.field_146292_n.add(new GuiButton(B_LEAP,  x + (auxW + 4) * 2, ry(256), auxW, 18, ""));
        this.field_146292_n.add(new GuiButton(B_DOMAIN,  x, ry(276), half, 18, ""));
        this.field_146292_n.add(new GuiButton(B_SKY,   x + half + 4, ry(276), half, 18, ""));
        this.field_146292_n.add(new GuiButton(B_CLONE, x, ry(296), w, 18, ""));
        this.field_146292_n.add(new GuiButton(B_LASSO, x, ry(316), auxW, 18, ""));
        this.field_146292_n.add(new GuiButton(B_SPONGE, x + auxW + 4, ry(316), auxW, 18, ""));
        this.field_146292_n.add(new GuiButton(B_FARM, x + (auxW + 4) * 2, ry(316), auxW, 18, ""));
        this.field_146292_n.add(new GuiButton(B_FLINT, x, ry(336), w, 18, ""));
        this.field_146292_n.add(new GuiButton(B_BUILD, x, ry(356), w, 18, ""));
        // The back button sits in the footer and is not passed through ry, so it never scrolls.
        this.field_146292_n.add(new GuiButton(B_BACK,  x, top + panelH - FOOTER + 2, w, 20, "\u2190 返回許願盤"));
        // The ry positions above ignore config and the viewport; relayout applies both, and
        // refreshLabels then fills in the text.
        relayout();
        refreshLabels();
    }

    /** Screen y for a relative content y at the current scroll offset. */
    private int ry(int relY) { return top + HEADER + relY - scroll; }

    /** Content-relative y for a given button id (stable regardless of scroll). */
    private int relYOf(int id) {
        // Must mirror the ry() arguments in the init method; a mismatch makes a button jump to a
        // different row on its first scroll.
        switch (id) {
            case B_GUARD: return 12;
            case B_BLESS: return 34;
            case B_FLYSPEED: return 56;
            case B_SMITE: return 88;
            case B_AREA: return 110;
            case B_MINING: return 144;
            case B_RANGE: case B_SMELT: return 166;
            case B_TOTEM: return 200;
            case B_TDMG: case B_THOME: return 222;
            case B_VOID: case B_HASTE: case B_LEAP: return 256;
            case B_DOMAIN: case B_SKY: return 276;
            case B_CLONE: return 296;
            case B_LASSO: case B_SPONGE: case B_FARM: return 316;
            case B_FLINT: return 336;
            case B_BUILD: return 356;
            // Returning -1 marks a button as fixed, which relayout uses to leave the back button
            // alone.
            default: return -1;
        }
    }

    /** Re-apply screen positions + visibility (by viewport and config) for the current scroll offset. */
    @SuppressWarnings("unchecked")
    private void relayout() {
        // The viewport is the band between the header bar and the footer bar.
        int viewTop = top + HEADER;
        int viewBottom = top + panelH - FOOTER;
        for (Object o : this.field_146292_n) {
            GuiButton b = (GuiButton) o;
            int rel = relYOf(b.field_146127_k);
            if (rel < 0) continue; // Back button stays fixed
            // Example: with scroll 18 the Guard row (rel 12) lands 6 px below viewTop; at scroll
            // 24 it is 12 px above and is hidden.
            int sy = viewTop + rel - scroll;
            b.field_146129_i = sy;
            // visible if inside the scroll viewport (2px tolerance)
            b.field_146125_m = (sy >= viewTop - 2) && (sy + b.field_146121_g <= viewBottom + 2);
            // powers disabled in config: hide and disable
            String key = cfgKeyOf(b.field_146127_k);
            // The config check runs after the viewport test so that it can only hide a button,
            // never show one that is off screen.
            if (key != null && !ConfigHandler.powerEnabled(key)) {
                b.field_146125_m = false;
                b.field_146124_l = false;
            }
        }
    }

    /** Config key name gating a power button, or null if always available. */
    private String cfgKeyOf(int id) {
        // Most of these keys differ from the NBT tags used in the click handler (for example
        // "areakill", "devour"), so the two sets cannot be swapped.
        switch (id) {
            case B_GUARD: return "guard";
            case B_BLESS: return "bless";
            case B_SMITE: return "smite";
            case B_AREA: return "areakill";
            case B_MINING: return "mining";
            case B_RANGE: return "miningRange";
            case B_SMELT: return "autosmelt";
            case B_TOTEM: return "totem";
            case B_TDMG: return "totemDmg";
            case B_THOME: return "totemHome";
            case B_VOID: return "devour";
            case B_HASTE: return "haste";
            case B_LEAP: return "leap";
            case B_DOMAIN: return "domain";
            case B_SKY: return "skyfall";
            case B_CLONE: return "clone";
            case B_LASSO: return "lasso";
            case B_SPONGE: return "sponge";
            case B_FARM: return "farm";
            case B_FLYSPEED: return "flyspeed";
            case B_FLINT: return "flint";
            case B_BUILD: return "build";
            default: return null;
        }
    }

    /**
     * With panelH 270 the view is 270 - 22 - 24 = 224, so the limit is 380 - 224 + 8 = 164; when
     * the content fits, the result is clamped to 0.
     */
    private int maxScroll() {
        int view = panelH - HEADER - FOOTER;
        return Math.max(0, contentH - view + 8);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Reads the wheel delta of the current mouse event after the base handler has processed
        // it.
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            // Only the sign is used, so each notch moves 18 px whatever the raw delta; wheel up
            // (positive) scrolls toward the top.
            scroll -= Integer.signum(wheel) * 18;
            if (scroll < 0) scroll = 0;
            // Clamping happens before relayout so that buttons are never positioned past the end
            // of the content.
            if (scroll > maxScroll()) scroll = maxScroll();
            relayout();
        }
    }

    @SuppressWarnings("unchecked")
    private GuiButton btn(int id) {
        for (Object o : this.field_146292_n) {
            GuiButton b = (GuiButton) o;
            if (b.field_146127_k == id) return b;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private int indexOfId(int id) {
        for (int i = 0; i < this.field_146292_n.size(); i++)
            if (((GuiButton) this.field_146292_n.get(i)).field_146127_k == id) return i;
        return 0;
    }

    private void refreshLabels() {
        // Nested options show on only when both their own flag and their parent power are on, and
        // they are disabled while the parent is off.
        ItemStack p = plate();
        boolean smiteOn = ItemWishingPlate.isSmite(p);
        boolean miningOn = ItemWishingPlate.isMining(p);
        boolean blessOn = ItemWishingPlate.isBless(p);

        setLabel(B_GUARD,  "星盤加護", ItemWishingPlate.isGuard(p), "無敵");
        setLabel(B_BLESS,  "星盤祝福", blessOn, "飛行 夜視");
        // The fly speed value is cast to int for display, so any fraction is dropped.
        GuiButton fly = btn(B_FLYSPEED);
        fly.field_146126_j = "飛行速度 " + (int) ItemWishingPlate.getFlySpeed(p) + "x";
        fly.field_146124_l = blessOn;
        setLabel(B_SMITE,  "星盤制裁", smiteOn, "秒殺 斬首");
        GuiButton ak = btn(B_AREA);
        // The leading spaces and corner glyph indent this label under its parent.
        ak.field_146126_j = "  └ 範圍屠戮  " + dot(ItemWishingPlate.isAreaKill(p) && smiteOn);
        ak.field_146124_l = smiteOn;
        setLabel(B_MINING, "星盤開山", miningOn, "挖礦");
        GuiButton rg = btn(B_RANGE);
        rg.field_146126_j = "範圍 " + ItemWishingPlate.getRange(p);
        rg.field_146124_l = miningOn;
        GuiButton as = btn(B_SMELT);
        as.field_146126_j = "熔煉 " + dot(ItemWishingPlate.isAutoSmelt(p) && miningOn);
        as.field_146124_l = miningOn;
        boolean totemOn = ItemWishingPlate.isTotem(p);
        setLabel(B_TOTEM, "星盤圖騰", totemOn, "死亡保命");
        GuiButton td = btn(B_TDMG);
        td.field_146126_j = "死亡傷害 " + dot(ItemWishingPlate.isTotemDmg(p) && totemOn);
        td.field_146124_l = totemOn;
        GuiButton th = btn(B_THOME);
        th.field_146126_j = "死亡回家 " + dot(ItemWishingPlate.isTotemHome(p) && totemOn);
        th.field_146124_l = totemOn;
        // Aux buttons get no button text; their labels are custom-drawn in render.
        btn(B_VOID).field_146126_j = "";
        btn(B_HASTE).field_146126_j = "";
        btn(B_LEAP).field_146126_j = "";
        btn(B_DOMAIN).field_146126_j = "";
        btn(B_SKY).field_146126_j = "";
        btn(B_CLONE).field_146126_j = "";
        btn(B_LASSO).field_146126_j = "";
        btn(B_SPONGE).field_146126_j = "";
        btn(B_FARM).field_146126_j = "";
        btn(B_FLINT).field_146126_j = "";
        btn(B_BUILD).field_146126_j = "";
    }

    /** Draw aux button labels, clipped to the scroll viewport so they don't
     *  float outside the window when scrolled. */
    private void drawAuxLabels(int viewTop, int viewBottom) {
        // Unlike refreshLabels, this guards against an empty hand and draws nothing in that case.
        ItemStack p = plate();
        if (p == null) return;
        auxText(B_VOID, "吞噬", ItemWishingPlate.isVoid(p), viewTop, viewBottom);
        auxText(B_HASTE, "加速", ItemWishingPlate.isHaste(p), viewTop, viewBottom);
        auxText(B_LEAP, "飛升", ItemWishingPlate.isLeap(p), viewTop, viewBottom);
        auxText(B_DOMAIN, "領域(時停)", ItemWishingPlate.isDomain(p), viewTop, viewBottom);
        auxText(B_SKY, "天罰", ItemWishingPlate.isSkyfall(p), viewTop, viewBottom);
        auxText(B_CLONE, "星盤守護者（召喚幫手）", ItemWishingPlate.isClone(p), viewTop, viewBottom);
        auxText(B_LASSO, "套索", ItemWishingPlate.isLasso(p), viewTop, viewBottom);
        auxText(B_SPONGE, "海綿", ItemWishingPlate.isSponge(p), viewTop, viewBottom);
        auxText(B_FARM, "耕作", ItemWishingPlate.isFarm(p), viewTop, viewBottom);
        auxText(B_FLINT, "星盤點火（右鍵方塊生火）", ItemWishingPlate.isFlint(p), viewTop, viewBottom);
        auxText(B_BUILD, "星盤建築", ItemWishingPlate.isBuild(p), viewTop, viewBottom);
    }

    /** Left-aligned label + ON/OFF text on an aux button, if its full bounds are in the viewport. */
    private void auxText(int id, String name, boolean on, int viewTop, int viewBottom) {
        GuiButton b = btn(id);
        if (b == null || !b.field_146125_m) return;
        // Stricter than relayout's 2 px tolerance: a partly clipped button stays visible but gets
        // no label, so text never overlaps the header or footer bars.
        if (b.field_146129_i < viewTop || b.field_146129_i + b.field_146121_g > viewBottom) return;
        String s = name + (on ? " §a\u958b" : " §8\u95dc");
        // Centres 8 px text vertically; for an 18 px button that is 5 px below its top.
        int ty = b.field_146129_i + (b.field_146121_g - 8) / 2;
        this.field_146289_q.func_78276_b(s, b.field_146128_h + 5, ty, 0xFFFFFF);
    }

    private String miniDot(boolean on) { return on ? " §a\u958b" : " §8\u95dc"; }

    /**
     * Builds the main-power label as name, grey hint in parentheses, colour reset, then the on/off
     * dot.
     */
    private void setLabel(int id, String name, boolean on, String hint) {
        btn(id).field_146126_j = name + "  §8(" + hint + ")§r   " + dot(on);
    }

    /**
     * Colour codes in the text switch the dot to green for on and grey for off; the trailing reset
     * stops the colour from spreading into later text.
     */
    private String dot(boolean on) {
        return on ? "§a● 開§r" : "§8○ 關§r";
    }

    /**
     * The held stack is read once per click and shared by the packet send and the local change.
     */
    protected void func_146284_a(GuiButton b) {
        ItemStack p = plate();
        switch (b.field_146127_k) {
            // The packet is queued before the local toggle, and both act on the same power, so the
            // screen can show the result without waiting for the server.
            case B_GUARD:  send(PacketPlateAction.ACTION_GUARD);  ItemWishingPlate.toggle(p, "pwrGuard");  break;
            case B_BLESS:  send(PacketPlateAction.ACTION_BLESS);  ItemWishingPlate.toggle(p, "pwrBless");  break;
            case B_SMITE:  send(PacketPlateAction.ACTION_SMITE);  ItemWishingPlate.toggle(p, "pwrSmite");  break;
            // Action codes do not follow button ids.
            case B_AREA:   send(PacketPlateAction.ACTION_AREAKILL); ItemWishingPlate.toggleAreaKill(p); break;
            case B_MINING: send(PacketPlateAction.ACTION_MINING); ItemWishingPlate.toggleMining(p); break;
            case B_RANGE:  send(PacketPlateAction.ACTION_RANGE);  ItemWishingPlate.cycleRange(p);   break;
            case B_SMELT:  send(PacketPlateAction.ACTION_SMELT);  ItemWishingPlate.toggleAutoSmelt(p); break;
            case B_TOTEM:  send(PacketPlateAction.ACTION_TOTEM);  ItemWishingPlate.toggle(p, "pwrTotem");  break;
            case B_TDMG:   send(PacketPlateAction.ACTION_TOTEM_DMG); ItemWishingPlate.toggle(p, "totemDmg"); break;
            case B_THOME:  send(PacketPlateAction.ACTION_TOTEM_HOME); ItemWishingPlate.toggle(p, "totemHome"); break;
            case B_VOID:   send(PacketPlateAction.ACTION_VOID);   ItemWishingPlate.toggle(p, "pwrVoid");   break;
            case B_HASTE:  send(PacketPlateAction.ACTION_HASTE);  ItemWishingPlate.toggle(p, "pwrHaste");  break;
            // These four powers use toggleExclusive with SNEAK_RIGHT_GROUP, unlike the plain
            // toggles around them.
            case B_LEAP:   send(PacketPlateAction.ACTION_LEAP);   ItemWishingPlate.toggleExclusive(p, "pwrLeap", ItemWishingPlate.SNEAK_RIGHT_GROUP); break;
            case B_DOMAIN: send(PacketPlateAction.ACTION_DOMAIN); ItemWishingPlate.toggle(p, "pwrDomain"); break;
            case B_SKY:    send(PacketPlateAction.ACTION_SKYFALL); ItemWishingPlate.toggle(p, "pwrSkyfall"); break;
            case B_CLONE:  send(PacketPlateAction.ACTION_CLONE);   ItemWishingPlate.toggle(p, "pwrClone"); break;
            case B_LASSO:  send(PacketPlateAction.ACTION_LASSO);  ItemWishingPlate.toggleExclusive(p, "pwrLasso", ItemWishingPlate.SNEAK_RIGHT_GROUP); break;
            case B_SPONGE: send(PacketPlateAction.ACTION_SPONGE); ItemWishingPlate.toggleExclusive(p, "pwrSponge", ItemWishingPlate.SNEAK_RIGHT_GROUP); break;
            case B_FARM:   send(PacketPlateAction.ACTION_FARM);   ItemWishingPlate.toggleExclusive(p, "pwrFarm", ItemWishingPlate.SNEAK_RIGHT_GROUP); break;
            case B_FLYSPEED: send(PacketPlateAction.ACTION_FLYSPEED); ItemWishingPlate.cycleFlySpeed(p); break;
            case B_FLINT:  send(PacketPlateAction.ACTION_FLINT); ItemWishingPlate.toggle(p, "pwrFlint"); break;
            case B_BUILD:  send(PacketPlateAction.ACTION_BUILD); ItemWishingPlate.toggle(p, "pwrBuild"); break;
            // Back asks the server to open the plate GUI on both sides and returns, skipping refreshLabels
            // for the screen being left.
            case B_BACK:   NetworkHandler.INSTANCE.sendToServer(new PacketOpenStorage(GuiHandler.GUI_PLATE)); return;
            default: break;
        }
        // Runs after every handled click except Back, so cycle buttons such as range and fly speed
        // show their new value at once.
        refreshLabels();
    }

    /**
     * Each call sends one action code; the power to change is chosen by the action constant alone.
     */
    private void send(int action) {
        NetworkHandler.INSTANCE.sendToServer(new PacketPlateAction(action));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Drawing order matters: background, scrolled section labels, header and footer bars over
        // them, then buttons, aux labels and highlights on top.
        this.func_146276_q_();
        // panel background
        this.func_73734_a(left, top, left + PANEL_W, top + panelH, 0xF0241D2E);

        // category labels scrolled with content, clipped to viewport
        int viewTop = top + HEADER;
        int viewBottom = top + panelH - FOOTER;
        // The relative y values 0, 76, 132, 188 and 244 each sit 12 px above the first button row
        // of their group.
        drawSection("防護 / 增益", viewTop, viewBottom, 0);
        drawSection("戰鬥", viewTop, viewBottom, 76);
        drawSection("採集", viewTop, viewBottom, 132);
        drawSection("保命", viewTop, viewBottom, 188);
        drawSection("輔助 / 領域 / 分身 / 空間", viewTop, viewBottom, 244);

        // header bar drawn over scrolled content, then title
        this.func_73734_a(left, top, left + PANEL_W, top + HEADER, 0xFF3D3350);
        // The title falls back to a red prompt when the hand is empty or holds a different item.
        ItemStack p0 = plate();
        boolean hasPlate = p0 != null && p0.func_77973_b() instanceof ItemWishingPlate;
        this.func_73732_a(this.field_146289_q, hasPlate ? "星盤權能（滾輪捲動）" : "§c請手持許願盤", this.field_146294_l / 2, top + 6, 0xFFE066);
        // The footer bar covers any section label or text that scrolled below the viewport.
        this.func_73734_a(left, viewBottom, left + PANEL_W, top + panelH, 0xFF2B2233);

        // Buttons are drawn by the base render after the bars, so visible buttons are never hidden
        // by them.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Called after the button draw, because otherwise the button backgrounds would paint over
        // these labels.
        drawAuxLabels(viewTop, viewBottom);
        // Highlight ON powers with a GREEN border.
        ItemStack pl = plate();
        // Each nested highlight repeats the parent check used in refreshLabels, so a sub-option is
        // never boxed while its parent is off.
        if (pl != null) {
            highlightIfOn(B_GUARD, ItemWishingPlate.isGuard(pl), viewTop, viewBottom);
            highlightIfOn(B_BLESS, ItemWishingPlate.isBless(pl), viewTop, viewBottom);
            highlightIfOn(B_SMITE, ItemWishingPlate.isSmite(pl), viewTop, viewBottom);
            highlightIfOn(B_AREA, ItemWishingPlate.isAreaKill(pl) && ItemWishingPlate.isSmite(pl), viewTop, viewBottom);
            highlightIfOn(B_MINING, ItemWishingPlate.isMining(pl), viewTop, viewBottom);
            highlightIfOn(B_SMELT, ItemWishingPlate.isAutoSmelt(pl) && ItemWishingPlate.isMining(pl), viewTop, viewBottom);
            highlightIfOn(B_TOTEM, ItemWishingPlate.isTotem(pl), viewTop, viewBottom);
            highlightIfOn(B_TDMG, ItemWishingPlate.isTotemDmg(pl) && ItemWishingPlate.isTotem(pl), viewTop, viewBottom);
            highlightIfOn(B_THOME, ItemWishingPlate.isTotemHome(pl) && ItemWishingPlate.isTotem(pl), viewTop, viewBottom);
            highlightIfOn(B_VOID, ItemWishingPlate.isVoid(pl), viewTop, viewBottom);
            highlightIfOn(B_HASTE, ItemWishingPlate.isHaste(pl), viewTop, viewBottom);
            highlightIfOn(B_LEAP, ItemWishingPlate.isLeap(pl), viewTop, viewBottom);
            highlightIfOn(B_DOMAIN, ItemWishingPlate.isDomain(pl), viewTop, viewBottom);
            highlightIfOn(B_SKY, ItemWishingPlate.isSkyfall(pl), viewTop, viewBottom);
            highlightIfOn(B_CLONE, ItemWishingPlate.isClone(pl), viewTop, viewBottom);
            highlightIfOn(B_LASSO, ItemWishingPlate.isLasso(pl), viewTop, viewBottom);
            highlightIfOn(B_SPONGE, ItemWishingPlate.isSponge(pl), viewTop, viewBottom);
            highlightIfOn(B_FARM, ItemWishingPlate.isFarm(pl), viewTop, viewBottom);
            // cycle buttons (range, fly speed) always show their value and stay unboxed
            highlightIfOn(B_FLINT, ItemWishingPlate.isFlint(pl), viewTop, viewBottom);
            highlightIfOn(B_BUILD, ItemWishingPlate.isBuild(pl), viewTop, viewBottom);
        }
    }

    /** Draw a green border around a button if it's visible AND fully in viewport. */
    private void highlightIfOn(int id, boolean on, int viewTop, int viewBottom) {
        // Skips hidden buttons and buttons that are only partly inside the viewport, using the
        // same strict bounds as auxText.
        if (!on) return;
        GuiButton b = btn(id);
        if (b == null || !b.field_146125_m) return;
        int x1 = b.field_146128_h, y1 = b.field_146129_i, x2 = x1 + b.field_146120_f, y2 = y1 + b.field_146121_g;
        // Example: a button whose top is 1 px above viewTop is still visible under relayout's
        // tolerance but gets no border.
        if (y1 < viewTop || y2 > viewBottom) return; // not fully inside viewport
        int c = 0xFF44DD55; // green
        this.func_73734_a(x1, y1, x2, y1 + 1, c);   // top
        this.func_73734_a(x1, y2 - 1, x2, y2, c);   // bottom
        this.func_73734_a(x1, y1, x1 + 1, y2, c);   // left
        this.func_73734_a(x2 - 1, y1, x2, y2, c);   // right
        // inner accent on left edge
        this.func_73734_a(x1, y1, x1 + 3, y2, c);
    }

    /** Draw a section label at a content-relative y, only if inside the viewport. */
    private void drawSection(String label, int viewTop, int viewBottom, int relY) {
        // Section labels share the content offset with the buttons, so they scroll together.
        int y = viewTop + relY - scroll;
        // The viewBottom - 8 limit keeps the whole 8 px text line above the footer bar.
        if (y < viewTop || y > viewBottom - 8) return;
        this.field_146289_q.func_78276_b(label, left + 16, y, 0x9090A0);
    }
}
