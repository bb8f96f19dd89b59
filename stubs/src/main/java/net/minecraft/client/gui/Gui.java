// Plain stand-in of the Minecraft host: drawing helpers; textures need OpenGL and draw nothing here, rectangles are recorded, text goes to the font.
package net.minecraft.client.gui;

public class Gui {
    /** Every rectangle filled, as {x1, y1, x2, y2, color}. */
    public static final java.util.List<int[]> rects = new java.util.ArrayList<int[]>();
    public static void func_73734_a(int x1, int y1, int x2, int y2, int color) { rects.add(new int[] {x1, y1, x2, y2, color}); }
    public void func_73729_b(int x, int y, int u, int v, int w, int h) {}
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) { font.func_78261_a(text, x - font.func_78256_a(text) / 2, y, color); }
}
