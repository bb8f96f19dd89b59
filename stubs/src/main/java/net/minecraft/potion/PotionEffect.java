// Plain stand-in of the Minecraft host: an active potion effect: id, duration in ticks, amplifier.
package net.minecraft.potion;

public class PotionEffect {
    private final int id;
    private int duration;
    public PotionEffect(int id, int duration, int amplifier) { this(id, duration, amplifier, false); }
    public PotionEffect(int id, int duration, int amplifier, boolean ambient) { this.id = id; this.duration = duration; }
    public int func_76456_a() { return id; }
    /** Counts one tick down; false once the effect has run out. */
    public boolean func_76455_a() { return --duration > 0; }
}
