// Plain stand-in of the Minecraft host: the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    public final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_ITEMS.put(block, this);
    }

    @Override public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }
}
