// Plain stand-in of the Minecraft host: drawing helpers; rectangles and textures need OpenGL and draw nothing here, text goes to the font.
package net.minecraft.client.gui;

public class Gui {
    public static void func_73734_a(int x1, int y1, int x2, int y2, int color) {}
    public void func_73729_b(int x, int y, int u, int v, int w, int h) {}
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) { font.func_78261_a(text, x - font.func_78256_a(text) / 2, y, color); }
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) { font.func_78261_a(text, x, y, color); }
}
