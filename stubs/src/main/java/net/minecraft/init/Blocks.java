// Plain stand-in of the Minecraft host: the vanilla blocks the jobs touch.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockStem;

/**
 * Only these blocks are registered in this stub, while the game registers every vanilla block at
 * its own id.
 */
public class Blocks {
    public static final Block field_150350_a = reg(0, "air", new Block(), 0);
    public static final Block field_150357_h;
    public static final Block field_150346_d, field_150349_c, field_150329_H;
    public static final Block field_150355_j, field_150358_i, field_150353_l, field_150356_k;
    public static final Block field_150480_ab, field_150458_ak, field_150426_aN;

    static {
        field_150350_a.solid = false;
        field_150350_a.dropBlock = null;
        Block stone = reg(1, "stone", new Block(), 1.5F);
        field_150349_c = reg(2, "grass", new Block(), 0.6F);
        field_150346_d = reg(3, "dirt", new Block(), 0.5F);
        Block cobblestone = reg(4, "cobblestone", new Block(), 2.0F);
        stone.dropBlock = cobblestone;
        field_150349_c.dropBlock = field_150346_d;
        field_150357_h = reg(7, "bedrock", new Block(), 0).func_149722_s();
        field_150358_i = liquid(reg(8, "flowing_water", new Block(), 100F));
        field_150355_j = liquid(reg(9, "water", new Block(), 100F));
        field_150356_k = liquid(reg(10, "flowing_lava", new Block(), 100F));
        field_150353_l = liquid(reg(11, "lava", new Block(), 100F));
        reg(12, "sand", new Block(), 0.5F);
        reg(15, "iron_ore", new Block(), 3.0F);
        field_150329_H = reg(31, "tallgrass", new Block(), 0);
        field_150329_H.solid = false;
        field_150329_H.dropBlock = null;
        field_150480_ab = reg(51, "fire", new Block(), 0);
        field_150480_ab.solid = false;
        field_150480_ab.dropBlock = null;
        reg(54, "chest", new BlockChest(), 2.5F);
        reg(59, "wheat", new BlockCrops(), 0);
        field_150458_ak = reg(60, "farmland", new Block(), 0.6F);
        field_150458_ak.dropBlock = field_150346_d;
        field_150426_aN = reg(89, "glowstone", new Block(), 0.3F);
        reg(104, "pumpkin_stem", new BlockStem(), 0);
    }

    private static Block liquid(Block b) { b.solid = false; b.liquid = true; b.dropBlock = null; return b; }

    private static Block reg(int id, String name, Block block, float hardness) {
        block.func_149711_c(hardness).func_149663_c(name);
        Block.field_149771_c.register(id, name, block);
        return block;
    }
}
