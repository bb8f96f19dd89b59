// Plain stand-in of the Minecraft host: the font: records every string drawn, so a run can read what the screen shows.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<String>();
    public int func_78276_b(String text, int x, int y, int color) { drawn.add(text); return x + func_78256_a(text); }
    public int func_78261_a(String text, int x, int y, int color) { return func_78276_b(text, x, y, color); }
    public int func_78256_a(String text) { return text == null ? 0 : text.length() * 6; }
}
