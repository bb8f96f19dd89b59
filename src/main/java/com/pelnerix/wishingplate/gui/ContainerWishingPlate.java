/*
 * Container for the main plate screen: one offer slot at (12, 84) plus the player's inventory,
 * usable only while an ItemWishingPlate is held. It keeps a public clientEnergy value read from
 * the held plate when the container is built. It also exposes the offer slot's stack and inventory
 * so other code can read or replace them. Shift-click moves stacks between the offer slot and the
 * player slots, and closing returns any offered stack to the player on the server.
 */
package com.pelnerix.wishingplate.gui;

import com.pelnerix.wishingplate.item.ItemWishingPlate;
import com.pelnerix.wishingplate.util.EnergyHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerWishingPlate extends Container {
    private final EntityPlayer player;
    /**
     * A single temporary slot; anything left here when the screen closes goes back to the player.
     */
    private final InventoryBasic offerInv = new InventoryBasic("offer", false, 1);

    /**
     * Holds the plate's energy as read at construction; nothing in this class updates it
     * afterwards.
     */
    public long clientEnergy = 0;

    public ContainerWishingPlate(EntityPlayer player) {
        this.player = player;

        // 投放槽
        func_75146_a(new Slot(offerInv, 0, 12, 84));

        // 玩家背包
        InventoryPlayer inv = player.field_71071_by;
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                func_75146_a(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 150 + row * 18));
        for (int col = 0; col < 9; ++col)
            func_75146_a(new Slot(inv, col, 8 + col * 18, 210));

        // Reads the energy after the slots are added, from the stack that is in hand at this
        // moment.
        this.clientEnergy = EnergyHelper.get(getPlate());
    }

    public ItemStack getPlate() {
        ItemStack st = player.func_71045_bC();
        if (st != null && st.func_77973_b() instanceof ItemWishingPlate) return st;
        return null;
    }

    public ItemStack getOfferStack() { return offerInv.func_70301_a(0); }
    /**
     * Replaces the slot content directly, without merging with what is already there.
     */
    public void setOfferStack(ItemStack st) { offerInv.func_70299_a(0, st); }

    @Override public boolean func_75145_c(EntityPlayer playerIn) { return getPlate() != null; }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);
        if (!playerIn.field_70170_p.field_72995_K) {
            // Server only: the slot is emptied and its stack goes into the inventory, or is
            // dropped beside the player when it does not fit.
            ItemStack s = offerInv.func_70304_b(0);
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

            // Same routing as the copy container: slot 0 goes to the player slots, filling from
            // the end, and player slots go only to slot 0; returning null ends the shift-click
            // loop when nothing moves.
            if (index == 0) {
                if (!this.func_75135_a(st, 1, field_75151_b.size(), true)) return null;
            } else {
                if (!this.func_75135_a(st, 0, 1, false)) return null;
            }

            if (st.field_77994_a == 0) slot.func_75215_d(null); else slot.func_75218_e();
        }
        return out;
    }

    /**
     * Returns the live offer inventory, so changes made through it show up in slot 0.
     */
    public IInventory getOfferInventory() { return offerInv; }
}
