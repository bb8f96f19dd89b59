/*
 * Supplies the star dimension's chunks: every request returns a new Chunk for the held world at
 * the asked coordinates and sets no blocks, so the terrain stays empty.
 */
package com.pelnerix.wishingplate.dimension;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * 星域維度的區塊：全部是虛空（空氣），每個玩家的房間由 StarSpaceManager 搭建。
 */
public class ChunkProviderStar implements IChunkProvider {

    private final World world;

    public ChunkProviderStar(World world, long seed) {
        this.world = world;
    }

    @Override
    public Chunk func_73154_d(int x, int z) {
        return new Chunk(world, x, z);
    }
}
