// Plain stand-in of the Minecraft host: an attribute clamped to a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double def;
    final double min, max;
    public RangedAttribute(String name, double def, double min, double max) { this.name = name; this.def = def; this.min = min; this.max = max; }
    @Override public String func_111108_a() { return name; }
    @Override public double func_111110_b() { return def; }
}
