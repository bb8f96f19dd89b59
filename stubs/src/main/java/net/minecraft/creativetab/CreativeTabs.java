// Plain stand-in of the Minecraft host: the creative inventory tabs.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78040_i = new CreativeTabs("tools");
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc");
    public static final CreativeTabs field_78027_g = new CreativeTabs("search");
    private final String label;
    public CreativeTabs(String label) { this.label = label; }
}
