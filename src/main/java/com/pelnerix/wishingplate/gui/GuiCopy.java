/*
 * Client screen for the copy container, 176 by 166 pixels, that draws a background texture, two
 * text lines and one button. Pressing the button only sends ACTION_COPY to the server through
 * NetworkHandler, while the container underneath supplies the input and inventory slots.
 */
package com.pelnerix.wishingplate.gui;

import com.pelnerix.wishingplate.network.NetworkHandler;
import com.pelnerix.wishingplate.network.PacketPlateAction;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiCopy extends GuiContainer {
    private static final ResourceLocation BG = new ResourceLocation("wishingplate", "textures/gui/wishing_plate_copy.png");

    public GuiCopy(EntityPlayer player) {
        super(new ContainerCopy(player));
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Clearing first keeps a re-initialised screen, such as after a resize, from stacking
        // duplicate buttons.
        field_146292_n.clear();
        // Button id 0 sits at (62, 40) from the GUI's top-left corner and measures 52 by 18
        // pixels; the click handler matches on that id.
        field_146292_n.add(new GuiButton(0, field_147003_i + 62, field_147009_r + 40, 52, 18, "複製"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) {
            // This screen copies nothing itself; it only sends ACTION_COPY to the server.
            NetworkHandler.INSTANCE.sendToServer(new PacketPlateAction(PacketPlateAction.ACTION_COPY));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        func_146276_q_();
        // Resets the colour to opaque white so the texture is drawn untinted.
        GL11.glColor4f(1F, 1F, 1F, 1F);
        field_146297_k.func_110434_K().func_110577_a(BG);
        // Copies the 176x166 region at the texture's top-left to the GUI origin.
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // Foreground text coordinates are relative to the GUI origin, not to the whole window.
        field_146289_q.func_78276_b("星盤複製", 8, 6, 0xFFE066);
        field_146289_q.func_78276_b("放入物品 → 複製（含裝備/NBT）", 8, 28, 0xA0A0A0);
    }
}
