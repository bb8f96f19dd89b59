// Plain stand-in of the Minecraft host: an attribute value kept within its range.
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final RangedAttribute attribute;
    private double base;
    public ModifiableAttributeInstance(RangedAttribute attribute) { this.attribute = attribute; this.base = attribute.def; }
    @Override public void func_111128_a(double v) { base = v; }
    @Override public double func_111126_e() { return Math.max(attribute.min, Math.min(attribute.max, base)); }
}
