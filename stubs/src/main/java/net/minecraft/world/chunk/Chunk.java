// Plain stand-in of the Minecraft host: a 16x256x16 column of blocks and metadata.
package net.minecraft.world.chunk;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/**
 * Stores blocks and metadata per cell at index y<<8|z<<4|x; unset cells read as the default block.
 */
public class Chunk {
    private final Block[] blocks = new Block[16 * 256 * 16];
    private final byte[] meta = new byte[16 * 256 * 16];

    public Chunk(World world, int x, int z) {}

    private static int index(int x, int y, int z) { return (y << 8) | (z << 4) | x; }

    public Block func_150810_a(int x, int y, int z) { Block b = blocks[index(x, y, z)]; return b == null ? Blocks.field_150350_a : b; }
    public int func_76628_c(int x, int y, int z) { return meta[index(x, y, z)] & 15; }
    public void setBlock(int x, int y, int z, Block block, int m) { blocks[index(x, y, z)] = block; meta[index(x, y, z)] = (byte) m; }
    public void func_76589_b(int x, int y, int z, int m) { meta[index(x, y, z)] = (byte) m; }
}
