// Plain stand-in of the Minecraft host: item lighting switches (OpenGL state; nothing to switch here).
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74520_c() {}
    public static void func_74518_a() {}
}
