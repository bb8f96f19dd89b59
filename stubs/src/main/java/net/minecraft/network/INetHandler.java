// Plain stand-in of the Minecraft host: one end of a connection.
package net.minecraft.network;

public interface INetHandler {}
