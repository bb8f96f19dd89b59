package com.pelnerix.wishingplate.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockStem;
import net.minecraft.block.IGrowable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

/**
 * Single-target turn-to-farmland logic. The tilled cell is registered into
 * world saved-data so it is kept moist and grown as an auto-farm.
 */
public final class FarmHelper {

    private FarmHelper() {}

    /**
     * Till the targeted block into farmland, instantly grow the crop above it,
     * and register it as an auto-farm. The radius parameter is unused.
     */
    public static void tillAndGrow(World world, EntityPlayer player, int x, int y, int z, int unusedRadius) {
        Block target = world.func_147439_a(x, y, z);
        // Existing farmland skips tilling and goes straight to registering.
        if (target == Blocks.field_150458_ak) {
            // Already farmland — just register it.
        } else if (target == Blocks.field_150346_d || target == Blocks.field_150349_c) {
            // Metadata 7 is the farmland's moisture, so new farmland starts fully wet.
            world.func_147465_d(x, y, z, Blocks.field_150458_ak, 7, 3); // tilled
        } else {
            // Otherwise the click is taken as the block above the soil. y is moved down so the
            // soil cell is what gets tilled and registered.
            Block below = world.func_147439_a(x, y - 1, z);
            if (below == Blocks.field_150346_d || below == Blocks.field_150349_c) {
                y -= 1;
                world.func_147465_d(x, y, z, Blocks.field_150458_ak, 7, 3);
            } else if (below == Blocks.field_150458_ak) {
                y -= 1; // clicked the crop/air above farmland
            } else {
                player.func_145747_a(new ChatComponentText("§7請對準泥土/草地/耕地使用。"));
                return;
            }
        }

        // Moisture max so it stays tilled / never reverts to dirt.
        world.func_72921_c(x, y, z, 7, 2);

        // Register, then grow the crop on top.
        AutoFarmData.get(world).add(x, y, z);
        // y + 1 is the crop cell above the registered farmland.
        growFully(world, x, y + 1, z);

        world.func_72956_a(player, "dig.grass", 0.6F, 1.0F);
        player.func_145747_a(new ChatComponentText("§a星盤自動田已建立（此格種下的作物會自動秒長）。"));
    }

    /** Keeps every registered farmland moist and fully grows the crop on it. */
    public static void tickAutoFarms(World world) {
        AutoFarmData data = AutoFarmData.get(world);
        for (int[] f : data.all()) {
            int x = f[0], y = f[1], z = f[2];
            // Skip unloaded chunks; avoids force-loading far-flung farms.
            if (!world.func_72899_e(x, y, z)) continue;
            Block b = world.func_147439_a(x, y, z);
            if (b != Blocks.field_150458_ak) continue; // farmland destroyed/tilled away
            // Rewritten on every pass so the farmland keeps maximum moisture.
            world.func_72921_c(x, y, z, 7, 2);
            growFully(world, x, y + 1, z);
        }
    }

    private static boolean isCrop(Block b) {
        return b instanceof BlockCrops
                || b instanceof BlockStem
                || b instanceof IGrowable;
    }

    /** Max-age a crop (carrot/potato/wheat) or advance any other IGrowable a few times. */
    private static boolean growFully(World world, int x, int y, int z) {
        Block b = world.func_147439_a(x, y, z);
        // Tested before the IGrowable branch, so these blocks jump straight to metadata 7 and
        // never go through the stepping loop.
        if (b instanceof BlockCrops) {
            // Crops store growth in metadata; jump straight to max (harvestable).
            world.func_72921_c(x, y, z, 7, 2);
            return true;
        }
        if (b instanceof IGrowable) {
            IGrowable g = (IGrowable) b;
            int guard = 0;
            boolean did = false;
            // Applies growth at most 32 times. The guard is tested after the can-grow check, so a
            // block that stops accepting growth ends the loop early.
            while (g.func_149851_a(world, x, y, z, world.field_72995_K) && guard++ < 32) {
                g.func_149853_b(world, world.field_73012_v, x, y, z);
                // Read again because a growth step may replace the block; if the new block is not
                // IGrowable, the loop stops.
                b = world.func_147439_a(x, y, z);
                if (!(b instanceof IGrowable)) break;
                g = (IGrowable) b;
                did = true;
            }
            return did;
        }
        return false;
    }
}
