// Plain stand-in of the Minecraft host: the recipe list, with shaped recipes built from the pattern form and grid matching.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Starts with no recipes, whereas the game fills its recipe list on creation.
 */
public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    public static CraftingManager func_77594_a() { return INSTANCE; }
    public List<IRecipe> func_77592_b() { return recipes; }

    /** Pattern rows first, then pairs of a key character and an Item, Block or ItemStack. */
    public ShapedRecipes func_92103_a(ItemStack output, Object... params) {
        // Rows given as one String[] are not read, though the game accepts that form.
        List<String> rows = new ArrayList<String>();
        int i = 0;
        while (i < params.length && params[i] instanceof String) rows.add((String) params[i++]);
        Map<Character, ItemStack> keys = new HashMap<Character, ItemStack>();
        for (; i + 1 < params.length; i += 2) {
            Object v = params[i + 1];
            ItemStack s = v instanceof ItemStack ? ((ItemStack) v).func_77946_l()
                    : v instanceof Item ? new ItemStack((Item) v, 1, 32767)
                    : v instanceof Block ? new ItemStack((Block) v, 1, 32767) : null;
            keys.put((Character) params[i], s);
        }
        int w = rows.get(0).length(), h = rows.size();
        ItemStack[] items = new ItemStack[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                ItemStack s = keys.get(rows.get(y).charAt(x));
                items[x + y * w] = s == null ? null : s.func_77946_l();
            }
        ShapedRecipes r = new ShapedRecipes(w, h, items, output);
        recipes.add(r);
        return r;
    }

    public ItemStack func_82787_a(InventoryCrafting inv, World world) {
        for (IRecipe r : recipes) if (r.func_77569_a(inv, world)) return r.func_77572_b(inv);
        return null;
    }
}
