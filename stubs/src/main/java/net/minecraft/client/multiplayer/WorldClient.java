// Plain stand-in of the Minecraft host: the client's world: it holds the client player; its blocks are the server world's of its dimension, as the integrated server's chunk data shows them.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.DimensionManager;

public class WorldClient extends World {
    public WorldClient(int dimension) { super(DimensionManager.createProviderFor(dimension), dimension, 0L, true, null); }

    @Override protected IChunkProvider func_72970_h() {
        return new IChunkProvider() {
            @Override public Chunk func_73154_d(int x, int z) { return DimensionManager.getWorld(field_73011_w.field_76574_g).func_72964_e(x, z); }
        };
    }
}
