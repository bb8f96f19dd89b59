// Plain stand-in of the Minecraft host: a server world of one dimension, saved under the server's save folder.
package net.minecraft.world;

import java.io.File;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

public class WorldServer extends World {
    public WorldServer(MinecraftServer server, int dimension) {
        super(DimensionManager.createProviderFor(dimension), dimension, server.seed, false,
                dimension == 0 ? server.saveDir : new File(server.saveDir, "DIM" + dimension));
    }

    public void func_73041_k() { perWorldStorage.func_75744_a(); }
}
