// Plain stand-in of the Minecraft host: a chat line.
package net.minecraft.util;

public interface IChatComponent {
    String func_150260_c();
}
