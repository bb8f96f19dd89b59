// Plain stand-in of the Minecraft host: a screen over a container: slot clicks go through the player controller; the background layer needs OpenGL and is not drawn.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;
    protected int field_146999_f = 176, field_147000_g = 166;
    public int field_147003_i, field_147009_r;

    public GuiContainer(Container container) { field_147002_h = container; }

    @Override public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    @Override public void func_73863_a(int mx, int my, float partialTicks) {
        super.func_73863_a(mx, my, partialTicks);
        for (Object o : field_147002_h.field_75151_b) {
            Slot s = (Slot) o;
            if (s.func_75211_c() != null) field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(), s.func_75211_c(), s.field_75223_e, s.field_75221_f);
        }
        func_146979_b(mx, my);
        Slot hovered = slotAt(mx, my);
        if (hovered != null && hovered.func_75216_d() && field_146297_k.field_71439_g.field_71071_by.func_70445_o() == null) {
            func_146285_a(hovered.func_75211_c(), mx, my);
        }
    }

    protected abstract void func_146976_a(float partialTicks, int mx, int my);
    protected void func_146979_b(int mx, int my) {}

    private Slot slotAt(int mx, int my) {
        for (Object o : field_147002_h.field_75151_b) {
            Slot s = (Slot) o;
            int x = field_147003_i + s.field_75223_e, y = field_147009_r + s.field_75221_f;
            if (mx >= x - 1 && mx < x + 17 && my >= y - 1 && my < y + 17) return s;
        }
        return null;
    }

    @Override protected void func_73864_a(int mx, int my, int button) {
        super.func_73864_a(mx, my, button);
        Slot s = slotAt(mx, my);
        boolean outside = mx < field_147003_i || my < field_147009_r || mx >= field_147003_i + field_146999_f || my >= field_147009_r + field_147000_g;
        int id = s != null ? s.field_75222_d : outside ? -999 : -1;
        // Only plain and shift clicks are sent; the real screen also has drag, double-click and
        // middle-click modes.
        if (id != -1) field_146297_k.field_71442_b.func_78753_a(field_147002_h.field_75152_c, id, button, func_146272_n() && s != null ? 1 : 0, field_146297_k.field_71439_g);
    }

    @Override protected void func_73869_a(char c, int key) {
        // Only Esc and the fixed key 18 close it; the real screen reads the inventory key from the
        // settings and also handles hotbar number keys.
        if (key == 1 || key == 18) field_146297_k.field_71439_g.func_71053_j();
    }

    @Override public void func_146281_b() {
        if (field_146297_k.field_71439_g != null) field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }

    @Override public boolean func_73868_f() { return false; }
}
