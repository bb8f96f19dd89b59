// Plain stand-in of the Minecraft host: a packet, handed to the other end's handler by the in-process loopback.
package net.minecraft.network;

public abstract class Packet {
    public abstract void func_148833_a(INetHandler handler);
}
