// Plain stand-in of the Minecraft host: a world's biome source; nothing here reads biomes.
package net.minecraft.world.biome;

public class WorldChunkManager {
}
