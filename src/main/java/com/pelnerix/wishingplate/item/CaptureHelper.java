package com.pelnerix.wishingplate.item;

import com.pelnerix.wishingplate.WishingPlateMod;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

/**
 * Lasso (entity/block capture into a Master Ball) and Sponge (reverse-flood
 * fluid drain into a Liquid Orb) actions.
 */
public final class CaptureHelper {

    private CaptureHelper() {}

    /** Capture a mob into a ball stack and despawn the mob. */
    public static boolean lassoEntity(EntityPlayer player, EntityLivingBase target) {
        if (target instanceof EntityPlayer) {
            player.func_145747_a(new ChatComponentText("§7無法捕捉玩家。"));
            return false;
        }
        ItemStack ball = ItemMasterBall.createEntityBall(WishingPlateMod.masterBall, target);
        // A ball without a tag, or not marked as an entity capture, is refused before the mob is
        // touched.
        if (ball.func_77978_p() == null
                || ItemMasterBall.getKind(ball) != ItemMasterBall.KIND_ENTITY) {
            player.func_145747_a(new ChatComponentText("§c無法捕捉此生物。"));
            return false;
        }
        giveOrDrop(player, ball);
        // The mob is removed only after the ball is in the inventory or dropped.
        target.func_70106_y();
        player.field_70170_p.func_72956_a(player, "mob.endermen.portal", 0.6F, 1.4F);
        player.func_145747_a(new ChatComponentText("§a已捕捉：" + target.func_70005_c_()));
        return true;
    }

    /** Capture a block into a ball stack and remove it from the world. */
    public static void lassoBlock(World world, EntityPlayer player, int x, int y, int z) {
        Block block = world.func_147439_a(x, y, z);
        // Air and bedrock are refused and nothing is removed.
        if (block == null || world.func_147437_c(x, y, z) || block == Blocks.field_150357_h) {
            player.func_145747_a(new ChatComponentText("§7此方塊無法捕捉。"));
            return;
        }
        ItemStack ball = ItemMasterBall.createBlockBall(WishingPlateMod.masterBall,
                world, x, y, z);
        giveOrDrop(player, ball);
        // Cleared only after the ball is built, because the ball reads the block, metadata and
        // tile data from this position. The tile entity goes first, so the block's break logic
        // finds no contents to drop beside the ball's copy.
        world.func_147475_p(x, y, z);
        world.func_147468_f(x, y, z);
        player.field_70170_p.func_72956_a(player, "mob.endermen.portal", 0.6F, 1.2F);
        player.func_145747_a(new ChatComponentText("§b已捕捉方塊。"));
    }

    /**
     * Reverse-flood the contiguous same-fluid body starting at the target
     * water/lava block and store it as a Liquid Orb (one drained block = one
     * use to re-place). Capped so one click can't drain an entire ocean.
     */
    private static final int SPONGE_MAX = 4096;

    public static void spongeDrain(World world, EntityPlayer player, int sx, int sy, int sz) {
        Block start = world.func_147439_a(sx, sy, sz);
        final int fluid;
        if (start == Blocks.field_150355_j || start == Blocks.field_150358_i) {
            fluid = ItemLiquidOrb.FLUID_WATER;
        } else if (start == Blocks.field_150353_l || start == Blocks.field_150356_k) {
            fluid = ItemLiquidOrb.FLUID_LAVA;
        } else {
            player.func_145747_a(new ChatComponentText("§7請對準水或岩漿使用。"));
            return;
        }

        Set<Long> visited = new HashSet<Long>();
        ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
        queue.add(new int[] { sx, sy, sz });
        // Positions are marked visited when queued, so each block is queued at most once.
        visited.add(key(sx, sy, sz));
        int drained = 0;

        final int[][] dirs = { {1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1} };

        // The cap counts drained blocks; anything still queued when it is reached stays in the
        // world.
        while (!queue.isEmpty() && drained < SPONGE_MAX) {
            int[] c = queue.poll();
            Block b = world.func_147439_a(c[0], c[1], c[2]);
            if (!isSameFluid(b, fluid)) continue;
            world.func_147468_f(c[0], c[1], c[2]);
            drained++;
            for (int[] d : dirs) {
                int nx = c[0] + d[0], ny = c[1] + d[1], nz = c[2] + d[2];
                long k = key(nx, ny, nz);
                if (visited.contains(k)) continue;
                if (isSameFluid(world.func_147439_a(nx, ny, nz), fluid)) {
                    visited.add(k);
                    queue.add(new int[] { nx, ny, nz });
                }
            }
        }

        // No orb is given when nothing was drained. Uses equal the drained count, so 37 blocks
        // give an orb with 37 uses.
        if (drained > 0) {
            giveOrDrop(player, ItemLiquidOrb.create(WishingPlateMod.liquidOrb,
                    fluid, drained));
            player.field_70170_p.func_72956_a(player, "random.splash", 0.6F, 1.0F);
            player.func_145747_a(new ChatComponentText("§b吸取了 " + drained + " 格"
                    + (fluid == ItemLiquidOrb.FLUID_LAVA ? "岩漿" : "水") + "（液態球可用 " + drained + " 次）"));
        }
    }

    /**
     * Each fluid matches both of its block kinds, so both kinds are drained and each adds a use.
     */
    private static boolean isSameFluid(Block b, int fluid) {
        if (fluid == ItemLiquidOrb.FLUID_WATER) {
            return b == Blocks.field_150355_j || b == Blocks.field_150358_i;
        }
        return b == Blocks.field_150353_l || b == Blocks.field_150356_k;
    }

    /**
     * Packs x and z into 26 bits each and y into 12. For example, (1, 64, 2) gives 2^38 + 2·2^12 +
     * 64 = 274877915200. Negative values are masked as two's complement, so keys stay distinct for
     * x and z within ±2^25 and y within 0..4095.
     */
    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    private static void giveOrDrop(EntityPlayer player, ItemStack stack) {
        // If the inventory cannot take the stack, it is dropped at the player's position.
        if (!player.field_71071_by.func_70441_a(stack)) {
            EntityItem ei = new EntityItem(player.field_70170_p, player.field_70165_t,
                    player.field_70163_u, player.field_70161_v, stack);
            player.field_70170_p.func_72838_d(ei);
        }
        // Marked changed and the open container resynced, so the client shows the new item.
        player.field_71071_by.func_70296_d();
        if (player.field_71069_bz != null) player.field_71069_bz.func_75142_b();
    }
}
