// Plain stand-in of the Minecraft host: a dimension's type: chunk generator, biomes, light and sky.
package net.minecraft.world;

import net.minecraft.util.Vec3;
import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderFlat;

/**
 * Binds a world, sets a plain biome source and gives flat chunk providers; star brightness and
 * horizon are fixed here, unlike the game.
 */
public abstract class WorldProvider {
    public World field_76579_a;
    public WorldChunkManager field_76578_c;
    public boolean field_76576_e;
    public float[] field_76573_f = new float[16];
    public int field_76574_g;

    public final void func_76558_a(World world) {
        field_76579_a = world;
        func_76572_b();
        func_76556_a();
    }

    protected void func_76572_b() { field_76578_c = new WorldChunkManager(); }
    protected void func_76556_a() {}
    public IChunkProvider func_76555_c() { return new ChunkProviderFlat(field_76579_a); }
    public abstract String func_80007_l();
    public boolean func_76567_e() { return true; }
    public boolean func_76569_d() { return true; }
    public boolean func_76566_a(int x, int z) { return true; }
    public Vec3 func_76562_b(float angle, float partialTicks) { return Vec3.func_72443_a(0.7, 0.8, 1.0); }
    public float getStarBrightness(float partialTicks) { return 0.5F; }
    public double getHorizon() { return 63.0D; }
}
