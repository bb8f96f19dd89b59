// Plain stand-in of the Minecraft host: a crop (wheat): growth 0..7 in its metadata, one stage per random tick.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.world.World;

public class BlockCrops extends Block implements IGrowable {
    public BlockCrops() { func_149675_a(true); solid = false; dropBlock = null; }

    @Override public void func_149674_a(World world, int x, int y, int z, Random rand) {
        int meta = world.func_72805_g(x, y, z);
        if (meta < 7) world.func_72921_c(x, y, z, meta + 1, 2);
    }
    @Override public boolean func_149851_a(World world, int x, int y, int z, boolean isRemote) { return world.func_72805_g(x, y, z) < 7; }
    @Override public void func_149853_b(World world, Random rand, int x, int y, int z) {
        world.func_72921_c(x, y, z, Math.min(7, world.func_72805_g(x, y, z) + 2 + rand.nextInt(4)), 2);
    }
}
