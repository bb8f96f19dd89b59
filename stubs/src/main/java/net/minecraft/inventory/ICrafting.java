// Plain stand-in of the Minecraft host: a listener told of container slot changes (the server player, who sends them on).
package net.minecraft.inventory;

import java.util.List;
import net.minecraft.item.ItemStack;

public interface ICrafting {
    void func_71111_a(Container container, int slot, ItemStack stack);

    /** Sends the whole container, one stack per slot. */
    void func_71110_a(Container container, List list);
}
