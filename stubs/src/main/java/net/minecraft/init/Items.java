// Plain stand-in of the Minecraft host: the vanilla items the jobs touch, and the item forms of the vanilla blocks.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

/**
 * Only these items and the item forms of the registered blocks exist in this stub; the game
 * registers every vanilla item.
 */
public class Items {
    public static final Item field_151045_i;
    public static final Item field_151144_bL;

    static {
        for (Object o : Block.field_149771_c) {
            Block b = (Block) o;
            if (!b.liquid && b != Blocks.field_150350_a && b != Blocks.field_150480_ab && !(b instanceof net.minecraft.block.BlockCrops)) {
                String name = Block.field_149771_c.func_148750_c(b);
                Item.field_150901_e.register(Block.func_149682_b(b), name, new ItemBlock(b));
            }
        }
        reg(263, "coal", "coal", "charcoal");
        field_151045_i = reg(264, "diamond");
        reg(265, "iron_ingot");
        reg(266, "gold_ingot");
        reg(331, "redstone");
        reg(351, "dye", "black", "red", "green", "brown", "blue", "purple", "cyan", "silver", "gray", "pink", "lime",
                "yellow", "lightBlue", "magenta", "orange", "white");
        reg(388, "emerald");
        field_151144_bL = reg(397, "skull", "skeleton", "wither", "zombie", "char", "creeper");
        reg(399, "nether_star");
        reg(406, "quartz");
    }

    private static Item reg(int id, String name, final String... metaNames) {
        Item item = new Item() { { if (metaNames.length > 0) { this.subNames = metaNames; func_77627_a(true); } } };
        item.func_77655_b(name);
        Item.field_150901_e.register(id, name, item);
        return item;
    }
}
