package com.pelnerix.wishingplate.util;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * 星盤物品能量的讀寫工具。
 *
 * <p>能量存於物品 NBT（{@code tag.getLong("energy")}），並在寫入時強制為非負。
 */
public final class EnergyHelper {

    /** 儲存能量的 NBT 鍵。 */
    public static final String TAG = "energy";

    private EnergyHelper() {
    }

    /** 讀板面剩餘能量；無 ItemStack / 無 tag 時回傳 0。 */
    public static long get(ItemStack stack) {
        if (stack == null || !stack.func_77942_o()) { // hasTagCompound
            return 0;
        }
        return stack.func_77978_p().func_74763_f(TAG); // getLong
    }

    /** 將板面能量強制設為 {@code value}（強制非負）。 */
    public static void set(ItemStack stack, long value) {
        if (stack == null) {
            return;
        }
        if (!stack.func_77942_o()) { // hasTagCompound
            stack.func_77982_d(new NBTTagCompound()); // setTagCompound
        }
        stack.func_77978_p().func_74772_a(TAG, value < 0 ? 0 : value); // setLong, getTagCompound
    }

    /**
     * 在板面上增減 {@code delta}。結果低於 0 會被箝制到 0。
     */
    public static void add(ItemStack stack, long delta) {
        set(stack, get(stack) + delta);
    }
}
