// Plain stand-in of the Minecraft host: a player's abilities: creative, flight, invulnerability and fly speed.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75102_a, field_75100_b, field_75101_c, field_75098_d;
    private float flySpeed = 0.05F;
    public float func_75093_a() { return flySpeed; }
    public void func_75092_a(float speed) { flySpeed = speed; }
}
