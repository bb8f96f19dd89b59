// Plain stand-in of the Minecraft host: a screen: buttons, keys, clicks, tooltips; public entry points let the host deliver input.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    public List field_146292_n = new ArrayList();
    protected FontRenderer field_146289_q;
    protected static RenderItem field_146296_j = new RenderItem();
    /** The shift key, held or not (the host has no keyboard device). */
    public static boolean shiftDown;
    /** The lines of the last hovering text (tooltip) drawn. */
    public List<String> hoveringText;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc; field_146289_q = mc.field_71466_p; field_146294_l = width; field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73863_a(int mx, int my, float partialTicks) {
        for (Object o : field_146292_n) ((GuiButton) o).func_146112_a(field_146297_k, mx, my);
    }

    protected void func_73869_a(char c, int key) {
        if (key == 1) field_146297_k.func_147108_a(null);
    }

    protected void func_73864_a(int mx, int my, int button) {
        if (button != 0) return;
        for (Object o : new ArrayList(field_146292_n)) {
            GuiButton b = (GuiButton) o;
            if (b.func_146116_c(field_146297_k, mx, my)) { func_146284_a(b); return; }
        }
    }

    protected void func_146284_a(GuiButton button) {}
    public void func_146274_d() {}
    public boolean func_73868_f() { return true; }
    public void func_146281_b() {}
    public void func_146276_q_() {}
    public static boolean func_146272_n() { return shiftDown; }

    protected void func_146285_a(ItemStack stack, int x, int y) {
        drawHoveringText(stack.func_82840_a(field_146297_k.field_71439_g, false), x, y, field_146289_q);
    }

    protected void drawHoveringText(List list, int x, int y, FontRenderer font) { hoveringText = new ArrayList<String>(list); }

    /** Host input: a mouse click at scaled screen coordinates. */
    public void clickAt(int mx, int my, int button) { func_73864_a(mx, my, button); }
    /** Host input: a typed key (char and LWJGL key code). */
    public void typeKey(char c, int key) { func_73869_a(c, key); }
}
