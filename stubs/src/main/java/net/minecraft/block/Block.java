// Plain stand-in of the Minecraft host: a block type: hardness, drops, random ticks and the block registry.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.Random;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class Block {
    public static final net.minecraft.util.RegistryNamespaced field_149771_c = new net.minecraft.util.RegistryNamespaced();

    protected float field_149782_v;
    private boolean tickRandomly;
    private String unlocalizedName = "";
    /** Whether entities and ray traces stop at this block (air, fire, liquids and plants do not). */
    public boolean solid = true;
    public boolean liquid = false;
    /** The block whose item this block drops; null drops nothing. */
    public Block dropBlock = this;

    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).field_150939_a : Blocks.field_150350_a;
    }
    public static int func_149682_b(Block block) { return field_149771_c.func_148757_b(block); }

    public Block func_149711_c(float hardness) { field_149782_v = hardness; return this; }
    public Block func_149722_s() { field_149782_v = -1.0F; return this; }
    public Block func_149675_a(boolean random) { tickRandomly = random; return this; }
    public Block func_149663_c(String name) { unlocalizedName = name; return this; }
    public String func_149739_a() { return "tile." + unlocalizedName; }

    public float func_149712_f(World world, int x, int y, int z) { return field_149782_v; }
    public boolean func_149653_t() { return tickRandomly; }
    public void func_149674_a(World world, int x, int y, int z, Random rand) {}

    public Item func_149650_a(int meta, Random rand, int fortune) { return dropBlock == null ? null : Item.func_150898_a(dropBlock); }
    public int func_149692_a(int meta) { return 0; }

    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> out = new ArrayList<ItemStack>();
        Item item = func_149650_a(meta, world.field_73012_v, fortune);
        // At most one stack holding a single item is dropped. Minecraft's getDrops instead adds
        // one stack per quantityDropped, which can give none or several.
        if (item != null) out.add(new ItemStack(item, 1, func_149692_a(meta)));
        return out;
    }

    public void func_149697_b(World world, int x, int y, int z, int meta, int fortune) {
        if (world.field_72995_K) return;
        for (ItemStack s : getDrops(world, x, y, z, meta, fortune)) {
            // Each drop spawns exactly at the block centre, whereas Minecraft places it at a
            // random offset inside the block.
            world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, s));
        }
    }

    /** Runs on the server when the block at this position is replaced (breakBlock). */
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {}

    public boolean hasTileEntity(int meta) { return false; }
    public TileEntity createTileEntity(World world, int meta) { return null; }

    @Override public String toString() { return "Block{" + field_149771_c.func_148750_c(this) + "}"; }
}
