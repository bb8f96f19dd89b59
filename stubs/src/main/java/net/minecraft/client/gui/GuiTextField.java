// Plain stand-in of the Minecraft host: a one-line text field: typing, backspace, focus by click.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int w, int h) {
        this.font = font; field_146209_f = x; field_146210_g = y; field_146218_h = w; field_146219_i = h;
    }

    public void func_146195_b(boolean f) { focused = f; }
    public String func_146179_b() { return text; }

    public boolean func_146201_a(char c, int key) {
        if (!focused) return false;
        // Only backspace and appending at the end are handled; the real field also has cursor,
        // selection and clipboard keys.
        if (key == 14) { if (!text.isEmpty()) text = text.substring(0, text.length() - 1); return true; }
        if (c >= ' ' && c != 127 && c != '\u00a7') { if (text.length() < maxLength) text += c; return true; }
        return false;
    }

    public void func_146192_a(int mx, int my, int button) {
        focused = mx >= field_146209_f && mx < field_146209_f + field_146218_h && my >= field_146210_g && my < field_146210_g + field_146219_i;
    }

    public void func_146194_f() { font.func_78276_b(text, field_146209_f + 4, field_146210_g + (field_146219_i - 8) / 2, 0xE0E0E0); }
}
