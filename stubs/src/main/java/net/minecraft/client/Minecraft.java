// Plain stand-in of the Minecraft host: the client: player, world, the open screen (at a fixed scaled size), font, textures and chat.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static Minecraft instance;
    /** The scaled screen size a 854x480 window has at GUI scale 2. */
    public static final int SCALED_WIDTH = 427, SCALED_HEIGHT = 240;

    public EntityClientPlayerMP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public PlayerControllerMP field_71442_b;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();
    public MinecraftServer server;
    /** The chat lines shown to the player, oldest first. */
    public final List<String> chatLines = new ArrayList<String>();

    public Minecraft() { this(true); }
    /** current false: the client of another machine's player, which leaves this machine's client the current one. */
    public Minecraft(boolean current) { if (current) instance = this; }

    public static Minecraft func_71410_x() { return instance; }
    public TextureManager func_110434_K() { return textureManager; }

    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, SCALED_WIDTH, SCALED_HEIGHT);
    }
}
