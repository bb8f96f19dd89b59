// Plain stand-in of the Minecraft host: the width x height crafting grid.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting extends InventoryBasic {
    public final int width, height;
    private final Container eventHandler;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        super("container.crafting", false, width * height);
        this.eventHandler = eventHandler; this.width = width; this.height = height;
    }

    public ItemStack func_70463_b(int x, int y) { return x >= 0 && x < width && y >= 0 && y < height ? func_70301_a(x + y * width) : null; }
}
