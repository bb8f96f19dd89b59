// Plain stand-in of the Minecraft host: float trigonometry and flooring.
package net.minecraft.util;

public class MathHelper {
    public static float func_76126_a(float v) { return (float) Math.sin(v); }
    public static float func_76134_b(float v) { return (float) Math.cos(v); }
}
