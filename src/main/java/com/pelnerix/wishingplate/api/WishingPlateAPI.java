/*
 * Gives other mods a static entry point for assigning energy values to offered items, passing each
 * call on to OfferRegistry. The ItemStack overload first resolves the item's registry name and
 * metadata. A ready flag records that preInit has finished registering things.
 */
package com.pelnerix.wishingplate.api;

import com.pelnerix.wishingplate.registry.OfferRegistry;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * 其他 mod 對星盤能量池值的入口（API）。
 *
 * 使用範例：
 *   WishingPlateAPI.registerOffer("minecraft:diamond", 0, 64);
 */
public final class WishingPlateAPI {

    private static boolean ready = false;

    private WishingPlateAPI() {}

    /** 由 Mod 類別在 preInit 末端呼叫。 */
    public static void markReady() {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void registerOffer(String registryName, int meta, int energyValue) {
        OfferRegistry.register(registryName, meta, energyValue);
    }

    public static void registerOffer(ItemStack stack, int energyValue) {
        // A null stack, or a stack with no item, is ignored without any error.
        if (stack == null || stack.func_77973_b() == null) return;
        String regName = Item.field_150901_e.func_148750_c(stack.func_77973_b());
        registerOffer(regName, stack.func_77960_j(), energyValue);
    }
}
