// Plain stand-in of the Minecraft host: a player's food level and saturation.
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20;
    public void func_75122_a(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
    }
    public int func_75116_a() { return foodLevel; }
    public void func_75114_a(int level) { foodLevel = level; }
}
