// Plain stand-in of the Minecraft host: smelting results by input item and metadata.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
    private static FurnaceRecipes instance;
    private final List<ItemStack[]> list = new ArrayList<ItemStack[]>();

    public static synchronized FurnaceRecipes func_77602_a() {
        if (instance == null) {
            instance = new FurnaceRecipes();
            instance.func_151394_a(item("iron_ore"), new ItemStack((Item) Item.field_150901_e.func_82594_a("iron_ingot")));
            instance.func_151394_a(item("cobblestone"), new ItemStack(item("stone").func_77973_b()));
        }
        return instance;
    }

    private static ItemStack item(String blockName) { return new ItemStack((Block) Block.field_149771_c.func_82594_a(blockName)); }

    public void func_151394_a(ItemStack input, ItemStack output) { list.add(new ItemStack[] {input, output}); }

    public ItemStack func_151395_a(ItemStack input) {
        for (ItemStack[] e : list) {
            // Needs exact metadata, while the game also matches inputs whose metadata is the
            // wildcard 32767.
            if (e[0].func_77973_b() == input.func_77973_b() && e[0].func_77960_j() == input.func_77960_j()) return e[1];
        }
        return null;
    }
}
