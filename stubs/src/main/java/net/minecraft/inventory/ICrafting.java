// Plain stand-in of the Minecraft host: a listener told of container slot changes (the server player, who sends them on).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface ICrafting {
    void func_71111_a(Container container, int slot, ItemStack stack);
}
