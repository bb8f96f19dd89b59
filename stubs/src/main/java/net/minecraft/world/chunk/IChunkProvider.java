// Plain stand-in of the Minecraft host: makes the chunks a world asks for.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    Chunk func_73154_d(int x, int z);
}
