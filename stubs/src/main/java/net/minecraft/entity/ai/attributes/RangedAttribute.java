// Plain stand-in of the Minecraft host: an attribute clamped to a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    final double def, min, max;
    public RangedAttribute(double def, double min, double max) { this.def = def; this.min = min; this.max = max; }
}
