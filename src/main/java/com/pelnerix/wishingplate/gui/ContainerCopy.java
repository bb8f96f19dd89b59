/*
 * Server and client container for a one-slot copy screen. It has a single input slot above the
 * player's 27 main slots and 9 hotbar slots, and stays open only while the player holds an
 * ItemWishingPlate in hand. Shift-clicks move stacks between the input slot and the player slots.
 * When the container closes on the server side, whatever is left in the input slot goes back to
 * the player.
 */
package com.pelnerix.wishingplate.gui;

import com.pelnerix.wishingplate.item.ItemWishingPlate;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerCopy extends Container {
    private final EntityPlayer player;
    /**
     * A temporary one-slot inventory that lives only as long as this container, which is why
     * closing must hand its stack back.
     */
    private final InventoryBasic input = new InventoryBasic("copyIn", false, 1);

    private static final int INPUT_X = 80;
    private static final int INPUT_Y = 20;

    public ContainerCopy(EntityPlayer player) {
        this.player = player;
        // Container slot 0 is the input; player slots follow as 1-27 (main) and 28-36 (hotbar),
        // and the shift-click routing depends on this order.
        func_75146_a(new Slot(input, 0, INPUT_X, INPUT_Y));

        InventoryPlayer inv = player.field_71071_by;
        int baseY = 60;
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                func_75146_a(new Slot(inv, col + row * 9 + 9, 8 + col * 18, baseY + row * 18));
        for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(inv, col, 8 + col * 18, baseY + 58));
    }

    public ItemStack getInput() { return input.func_70301_a(0); }

    private boolean holdingPlate() {
        ItemStack s = player.func_71045_bC();
        return s != null && s.func_77973_b() instanceof ItemWishingPlate;
    }

    /**
     * Returning false once the plate leaves the hand makes the game close the screen.
     */
    @Override public boolean func_75145_c(EntityPlayer playerIn) { return holdingPlate(); }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);
        // Runs only on the server side, where inventory changes are authoritative.
        if (!playerIn.field_70170_p.field_72995_K) {
            ItemStack s = input.func_70304_b(0);
            // If the inventory cannot take the whole stack, the stack is dropped into the world
            // instead.
            if (s != null && !playerIn.field_71071_by.func_70441_a(s)) {
                playerIn.func_71019_a(s, false);
            }
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack out = null;
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack st = slot.func_75211_c();
            out = st.func_77946_l();

            // Slot 0 merges into slots 1 to the end, filling from the end so the hotbar is tried
            // first; any player slot merges only into slot 0. Returning null when nothing moves
            // stops the repeated shift-click transfer.
            if (index == 0) {
                if (!this.func_75135_a(st, 1, field_75151_b.size(), true)) return null;
            } else {
                if (!this.func_75135_a(st, 0, 1, false)) return null;
            }
            if (st.field_77994_a == 0) slot.func_75215_d(null); else slot.func_75218_e();
        }
        return out;
    }
}
