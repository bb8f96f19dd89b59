/*
 * Defines the room dimension's world: one biome, terrain from ChunkProviderStar seeded with the
 * world seed, a flat light table and a fixed fog colour.
 */
package com.pelnerix.wishingplate.dimension;

import net.minecraft.util.Vec3;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManagerHell;
import net.minecraft.world.chunk.IChunkProvider;

public class WorldProviderStar extends WorldProvider {
    @Override public String func_80007_l() { return "Star Space"; }
    @Override protected void func_76572_b() {
        // Every column gets the same biome, with 0.0 as rainfall.
        this.field_76578_c = new WorldChunkManagerHell(BiomeGenBase.field_76772_c, 0.0F);
        this.field_76576_e = false;
    }
    @Override public IChunkProvider func_76555_c() { return new ChunkProviderStar(this.field_76579_a, this.field_76579_a.func_72905_C()); }
    @Override protected void func_76556_a() {
        // All 16 light levels map to brightness 1.0, so light level makes no visible difference in
        // this dimension.
        for (int i = 0; i <= 15; i++) this.field_76573_f[i] = 1.0F;
    }
    @Override public boolean func_76567_e() { return false; }
    @Override public boolean func_76569_d() { return false; }
    @Override public float getStarBrightness(float partialTicks) { return 0.0F; }
    /**
     * Accepts any (x, z).
     */
    @Override public boolean func_76566_a(int x, int z) { return true; }
    @Override public double getHorizon() { return 0.0D; }

    @Override
    public Vec3 func_76562_b(float celestialAngle, float partialTicks) {
        // The same colour is returned whatever the angle or partial tick.
        return Vec3.func_72443_a(0.1D, 0.1D, 0.18D); // 深藍灰霧色
    }
}
