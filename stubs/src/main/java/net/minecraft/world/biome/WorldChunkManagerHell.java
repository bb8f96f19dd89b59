// Plain stand-in of the Minecraft host: the one-biome source a world provider may set.
package net.minecraft.world.biome;

public class WorldChunkManagerHell extends WorldChunkManager {
    public WorldChunkManagerHell(BiomeGenBase biome, float rainfall) {}
}
