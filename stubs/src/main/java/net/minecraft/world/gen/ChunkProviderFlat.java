// Plain stand-in of the Minecraft host: the overworld generator: a flat ground of bedrock (y 0), dirt (1-2) and grass (3).
package net.minecraft.world.gen;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderFlat implements IChunkProvider {
    private final World world;
    public ChunkProviderFlat(World world) { this.world = world; }

    @Override public Chunk func_73154_d(int cx, int cz) {
        Chunk c = new Chunk(world, cx, cz);
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                c.setBlock(x, 0, z, Blocks.field_150357_h, 0);
                c.setBlock(x, 1, z, Blocks.field_150346_d, 0);
                c.setBlock(x, 2, z, Blocks.field_150346_d, 0);
                c.setBlock(x, 3, z, Blocks.field_150349_c, 0);
            }
        return c;
    }
}
