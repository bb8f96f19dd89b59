// Plain stand-in of the Minecraft host: a shaped recipe: a width x height pattern that may sit anywhere in the grid.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ShapedRecipes implements IRecipe {
    public final int field_77576_b, field_77577_c;
    public final ItemStack[] field_77574_d;
    private final ItemStack output;

    public ShapedRecipes(int width, int height, ItemStack[] items, ItemStack output) {
        field_77576_b = width; field_77577_c = height; field_77574_d = items; this.output = output;
    }

    /**
     * Unlike the game, the mirrored pattern is never tried, so an asymmetric recipe matches in one
     * orientation only.
     */
    @Override public boolean func_77569_a(InventoryCrafting inv, World world) {
        for (int ox = 0; ox <= inv.width - field_77576_b; ox++)
            for (int oy = 0; oy <= inv.height - field_77577_c; oy++)
                if (matchesAt(inv, ox, oy)) return true;
        return false;
    }

    private boolean matchesAt(InventoryCrafting inv, int ox, int oy) {
        for (int x = 0; x < inv.width; x++)
            for (int y = 0; y < inv.height; y++) {
                int px = x - ox, py = y - oy;
                ItemStack want = px >= 0 && py >= 0 && px < field_77576_b && py < field_77577_c ? field_77574_d[px + py * field_77576_b] : null;
                ItemStack have = inv.func_70463_b(x, y);
                if (want == null || have == null) { if (want != have) return false; continue; }
                if (want.func_77973_b() != have.func_77973_b()) return false;
                if (want.func_77960_j() != 32767 && want.func_77960_j() != have.func_77960_j()) return false;
            }
        return true;
    }

    @Override public ItemStack func_77572_b(InventoryCrafting inv) { return output.func_77946_l(); }
    @Override public int func_77570_a() { return field_77576_b * field_77577_c; }
    @Override public ItemStack func_77571_b() { return output; }
}
