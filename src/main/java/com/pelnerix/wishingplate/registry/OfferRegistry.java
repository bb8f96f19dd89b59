package com.pelnerix.wishingplate.registry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 「物品 → 能量」的通用註冊表。
 *
 * <p><b>Key</b> = {@code 物品 registry 名稱 + @ + meta}（例如 {@code "minecraft:stone@0"}），
 * 因此同一物品的不同 variant 各有自己的條目。未註冊的物品能量值為 0。
 */
public final class OfferRegistry {

    private static final Map<String, Integer> VALUES = new LinkedHashMap<>();

    private OfferRegistry() {
    }

    /** 此 (物品, meta) 的註冊表 key。 */
    public static String key(String registryName, int meta) {
        return registryName + "@" + meta;
    }

    /** 為 (物品, meta) 註冊能量值。 */
    public static void register(String registryName, int meta, int value) {
        VALUES.put(key(registryName, meta), value);
    }

    /** 若此 (物品, meta) 已註冊則回傳 true。 */
    public static boolean has(String registryName, int meta) {
        return VALUES.containsKey(key(registryName, meta));
    }

    /** 此 (物品, meta) 的能量，若未註冊則回傳 0。 */
    public static int value(String registryName, int meta) {
        Integer v = VALUES.get(key(registryName, meta));
        return v == null ? 0 : v;
    }

    /** 清空所有條目。 */
    public static void clear() {
        VALUES.clear();
    }

    /** VALUES 的快照。 */
    public static Map<String, Integer> all() {
        return new LinkedHashMap<>(VALUES);
    }
}
