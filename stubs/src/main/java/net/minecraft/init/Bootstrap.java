// Plain stand-in of the Minecraft host: registers the vanilla blocks, items and recipes once per game.
package net.minecraft.init;

import net.minecraft.item.crafting.FurnaceRecipes;

public class Bootstrap {
    private static boolean done;

    public static synchronized void func_151354_b() {
        if (done) return;
        done = true;
        Blocks.field_150350_a.getClass();
        Items.field_151045_i.getClass();
        FurnaceRecipes.func_77602_a();
    }
}
