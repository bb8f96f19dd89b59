// Plain stand-in of the Minecraft host: the player's own inventory container (window 0): 0-8 grid and armour, 9-35 backpack, 36-44 hotbar.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    public ContainerPlayer(InventoryPlayer inv) {
        InventoryBasic gridAndArmour = new InventoryBasic("grid", false, 9);
        for (int i = 0; i < 9; i++) func_75146_a(new Slot(gridAndArmour, i, 0, 0));
        for (int i = 9; i < 36; i++) func_75146_a(new Slot(inv, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) func_75146_a(new Slot(inv, i, 8 + i * 18, 142));
    }

    @Override public boolean func_75145_c(EntityPlayer player) { return true; }
}
