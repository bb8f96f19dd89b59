// Plain stand-in of the Minecraft host: an axis-aligned box.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    protected AxisAlignedBB(double x0, double y0, double z0, double x1, double y1, double z1) {
        field_72340_a = x0; field_72338_b = y0; field_72339_c = z0; field_72336_d = x1; field_72337_e = y1; field_72334_f = z1;
    }
    public static AxisAlignedBB func_72330_a(double x0, double y0, double z0, double x1, double y1, double z1) {
        return new AxisAlignedBB(x0, y0, z0, x1, y1, z1);
    }
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }
    public boolean func_72326_a(AxisAlignedBB o) {
        return o.field_72336_d > field_72340_a && o.field_72340_a < field_72336_d && o.field_72337_e > field_72338_b
                && o.field_72338_b < field_72337_e && o.field_72334_f > field_72339_c && o.field_72339_c < field_72334_f;
    }
    /**
     * Sets the six bounds in place and returns void here, unlike Minecraft, whose version returns
     * the box itself for chaining.
     */
    public void func_72324_b(double x0, double y0, double z0, double x1, double y1, double z1) {
        field_72340_a = x0; field_72338_b = y0; field_72339_c = z0; field_72336_d = x1; field_72337_e = y1; field_72334_f = z1;
    }
    @Override public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
