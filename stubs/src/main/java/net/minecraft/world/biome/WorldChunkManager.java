// Plain stand-in of the Minecraft host: hands out biomes for positions.
package net.minecraft.world.biome;

public class WorldChunkManager {
    public BiomeGenBase func_76935_a(int x, int z) { return BiomeGenBase.field_76772_c; }
}
