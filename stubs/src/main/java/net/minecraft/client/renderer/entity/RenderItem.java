// Plain stand-in of the Minecraft host: item icons: records each stack drawn, so a run can read which items a screen shows.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem {
    public final List<ItemStack> drawn = new ArrayList<ItemStack>();
    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) { drawn.add(stack); }
}
