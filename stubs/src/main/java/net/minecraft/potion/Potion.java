// Plain stand-in of the Minecraft host: potion types by id.
package net.minecraft.potion;

public class Potion {
    public static final Potion field_76424_c = new Potion(1), field_76430_j = new Potion(8), field_76428_l = new Potion(10),
            field_76429_m = new Potion(11), field_76426_n = new Potion(12), field_76439_r = new Potion(16), field_76444_x = new Potion(22);
    public final int field_76415_H;
    protected Potion(int id) { field_76415_H = id; }
}
