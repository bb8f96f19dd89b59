package com.pelnerix.wishingplate.logic;

/** 純 Java 的許願數值邏輯（不碰 Minecraft 物件） */
public final class WishLogic {

    private WishLogic() {}

    /** 許願消耗 = ⌈基礎 × 難度⌉ */
    public static int wishCost(int baseCost, double difficulty) {
        return (int) Math.ceil(baseCost * difficulty);
    }

    /** 是否足夠能量成功許願 */
    public static boolean canAfford(long energy, int cost) {
        return energy >= cost;
    }

    /** 一次擲骰：roll 為 0~1 的隨機數，小於成功率即成功 */
    public static boolean isSuccess(double successChance, double roll) {
        return roll < successChance;
    }

    /** 上供物品換能量 */
    public static long offerEnergy(int unitValue, int count) {
        return (long) unitValue * count;
    }
}
