/*
 * Reads the wish parameters and the per-feature power switches from a Forge configuration file,
 * then registers default offer values. Until load runs, POWERS is empty, so every key reports
 * enabled. Each load clears and refills the switch map from POWER_DEFS, whose first column is the
 * config key and whose second is its comment text.
 */
package com.pelnerix.wishingplate.config;

import com.pelnerix.wishingplate.registry.OfferRegistry;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.config.Configuration;

/**
 * 從設定檔讀取：
 *  - 許願公式參數（基礎花費、機率、難度倍率）
 *  - 各項功能開關（每個功能一個 bool；true 啟用並顯示，false 停用且隱藏）
 */
public final class ConfigHandler {

    /**
     * These defaults apply only until load overwrites them with the file's values.
     */
    public static int    wishBaseCost = 64;
    public static double successChance = 0.05D;
    public static double difficulty    = 1.0D;

    /** 未設定的功能視為開啟 */
    private static final Map<String, Boolean> POWERS = new HashMap<String, Boolean>();

    /**
     * A key that is unknown or not yet loaded reads as true; for example, powerEnabled("guard")
     * before load returns true.
     */
    public static boolean powerEnabled(String key) {
        Boolean b = POWERS.get(key);
        return b == null ? true : b.booleanValue();
    }

    private static final String[][] POWER_DEFS = {
        {"guard",        "星盤加護（無敵）"},
        {"bless",        "星盤祝福（創造飛行 + 夜視）"},
        {"flyspeed",     "祝福子項：飛行速度調節（關閉則鎖 1x）"},
        {"smite",        "星盤制裁（左鍵秒殺）"},
        {"areakill",     "制裁子項：範圍屠戮"},
        {"mining",       "星盤開山（立方體挖礦）"},
        {"miningRange",  "開山子項：範圍調節（關閉則鎖 3）"},
        {"autosmelt",    "開山子項：自動熔煉"},
        {"totem",        "星盤圖騰（死亡保命）"},
        {"totemDmg",     "圖騰子項：死亡傷害清場"},
        {"totemHome",    "圖騰子項：死亡回家"},
        {"devour",       "星盤吞噬（磁吸掉落物/經驗）"},
        {"haste",        "星盤加速（周圍方塊超速）"},
        {"leap",         "星盤飛升（蹲下右鍵瞬移）"},
        {"domain",       "星盤領域（時停）"},
        {"skyfall",      "星盤天罰（天雷）"},
        {"clone",        "星盤守護者"},
        {"lasso",        "星盤套索"},
        {"sponge",       "星盤海綿"},
        {"farm",         "星盤耕作"},
        {"flint",        "星盤點火"},
        {"build",        "星盤建築"},
        {"copy",         "星盤複製"},
    };

    private ConfigHandler() {}

    public static void load(File file) {
        Configuration cfg = new Configuration(file);
        cfg.load();

        // The Forge bounded getter keeps the value within 1 to 1000000, defaulting to 64.
        wishBaseCost = cfg.getInt("wishBaseCost", "wish", 64, 1, 1000000,
                "每次許願嘗試消耗的基礎能量（失敗也扣）。");
        // successChance and difficulty are read without bounds, so any double in the file is taken
        // as written.
        successChance = cfg.get("wish", "successChance", 0.05D,
                "每次許願成功機率（0~1）。").getDouble();
        difficulty = cfg.get("wish", "difficulty", 1.0D,
                "難度倍率，實際花費 = wishBaseCost × difficulty。").getDouble();

        // 重讀一遍 POWERS
        POWERS.clear();
        // Clearing the map before this loop means a key dropped from POWER_DEFS falls back to the
        // default true rather than keeping an old value.
        for (String[] d : POWER_DEFS) {
            boolean v = cfg.getBoolean(d[0], "powers", true, d[1]
                    + "（true=啟用並顯示；false=停用且隱藏）");
            POWERS.put(d[0], v);
        }

        // The file is written back only when reading added missing keys; for example, a first run
        // creates the full file with every default.
        if (cfg.hasChanged()) cfg.save();

        // 塞一些基本原版值
        seedVanillaValues();
    }

    /**
     * Entries are keyed by registry name plus metadata, so coal is listed separately for meta 0
     * and meta 1, and dye only for meta 4. Everything here runs again on every load.
     */
    private static void seedVanillaValues() {
        OfferRegistry.register("minecraft:dirt",           0, 1);
        OfferRegistry.register("minecraft:cobblestone",    0, 1);
        OfferRegistry.register("minecraft:stone",          0, 1);
        OfferRegistry.register("minecraft:sand",           0, 1);
        OfferRegistry.register("minecraft:coal",           0, 4);
        OfferRegistry.register("minecraft:coal",           1, 4);
        OfferRegistry.register("minecraft:iron_ingot",     0, 16);
        OfferRegistry.register("minecraft:gold_ingot",     0, 24);
        OfferRegistry.register("minecraft:redstone",       0, 8);
        OfferRegistry.register("minecraft:dye",            4, 32);
        OfferRegistry.register("minecraft:diamond",        0, 64);
        OfferRegistry.register("minecraft:emerald",        0, 64);
        OfferRegistry.register("minecraft:quartz",         0, 16);
        OfferRegistry.register("minecraft:nether_star",     0, 1000);
    }
}
