package com.pelnerix.wishingplate;

import com.pelnerix.wishingplate.network.NetworkHandler;
import com.pelnerix.wishingplate.network.PacketPlateAction;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

import org.lwjgl.input.Mouse;

/** A game started the way the launcher starts it, with the inputs a player gives. */
public final class Game {
    public final Minecraft mc;
    public final File dir;

    private Game(Minecraft mc, File dir) { this.mc = mc; this.dir = dir; }

    public static Game start() throws Exception { return start(Files.createTempDirectory("wp").toFile()); }

    public static Game start(File dir) throws Exception {
        PrintStream quiet = new PrintStream(new OutputStream() { @Override public void write(int b) {} });
        return new Game(Main.launch(WishingPlateMod.class.getName(), dir, quiet), dir);
    }

    public EntityPlayerMP player() { return mc.server.func_71203_ab().field_72404_b.get(0); }
    public EntityClientPlayerMP client() { return mc.field_71439_g; }
    public WorldServer world() { return (WorldServer) player().field_70170_p; }
    public GuiScreen screen() { return mc.field_71462_r; }

    public void tick(int n) { for (int i = 0; i < n; i++) mc.server.tick(); }

    public static Item item(String name) { return (Item) Item.field_150901_e.func_82594_a(name); }
    public static Block block(String name) { return (Block) Block.field_149771_c.func_82594_a(name); }

    /** Puts a stack in a main-inventory slot of the server player and lets the sync reach the client. */
    public ItemStack give(int slot, ItemStack stack) {
        player().field_71071_by.field_70462_a[slot] = stack;
        tick(1);
        return stack;
    }

    /** A plate in hotbar slot 0, held. */
    public ItemStack holdPlate() {
        mc.field_71442_b.selectHotbar(0);
        return give(0, new ItemStack(WishingPlateMod.wishingPlate));
    }

    public ItemStack held() { return player().func_71045_bC(); }

    public void rightClick() { mc.field_71442_b.func_78769_a(client(), client().field_70170_p, client().func_71045_bC()); }

    /** A plate action as the power panel sends it. */
    public void action(int action) { NetworkHandler.INSTANCE.sendToServer(new PacketPlateAction(action)); }

    public String lastChat() { return mc.chatLines.isEmpty() ? null : mc.chatLines.get(mc.chatLines.size() - 1); }

    /** Draws the open screen and returns the text it drew. */
    public String draw(int mx, int my) {
        mc.field_71466_p.drawn.clear();
        screen().func_73863_a(mx, my, 0);
        return String.join("\n", mc.field_71466_p.drawn);
    }

    /** Turns the player to look at a point (as the mouse does). */
    public void aim(double x, double y, double z) {
        EntityPlayerMP p = player();
        double dx = x - p.field_70165_t, dy = y - p.field_70163_u - p.func_70047_e(), dz = z - p.field_70161_v;
        mc.field_71442_b.look((float) Math.toDegrees(Math.atan2(-dx, dz)), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    /** Clicks the open screen's button with this id, at the button's own position. */
    public void press(int id) {
        for (Object o : screen().field_146292_n) {
            GuiButton b = (GuiButton) o;
            if (b.field_146127_k == id) { screen().clickAt(b.field_146128_h + 1, b.field_146129_i + 1, 0); return; }
        }
        throw new AssertionError("no button " + id);
    }

    /** Clicks slot i of the open container screen, at guiLeft/guiTop plus the slot's position (shift-click when shift). */
    public void clickSlot(int i, boolean shift) {
        GuiContainer g = (GuiContainer) screen();
        Slot s = (Slot) g.field_147002_h.field_75151_b.get(i);
        GuiScreen.shiftDown = shift;
        g.clickAt(g.field_147003_i + s.field_75223_e + 1, g.field_147009_r + s.field_75221_f + 1, 0);
        GuiScreen.shiftDown = false;
    }

    /** Turns the mouse wheel: LWJGL's Mouse event delta (no device here), then the screen's mouse handler. */
    public void wheel(int delta) throws Exception {
        java.lang.reflect.Field f = Mouse.class.getDeclaredField("event_dwheel");
        f.setAccessible(true);
        f.setInt(null, delta);
        screen().func_146274_d();
        f.setInt(null, 0);
    }
}
