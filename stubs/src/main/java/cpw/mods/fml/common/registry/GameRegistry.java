// Plain stand-in of the Forge Mod Loader host: item registration under the active mod's id, and crafting recipes.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

public class GameRegistry {
    public static Item registerItem(Item item, String name) {
        Item.field_150901_e.register(Item.nextFreeId(), Loader.instance().activeModId() + ":" + name, item);
        return item;
    }

    public static IRecipe addRecipe(ItemStack output, Object... params) {
        return CraftingManager.func_77594_a().func_92103_a(output, params);
    }

    public static void addRecipe(IRecipe recipe) {
        CraftingManager.func_77594_a().func_77592_b().add(recipe);
    }
}
