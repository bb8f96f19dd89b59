// Plain stand-in of the Minecraft host: a domain:path name of a game resource under assets/.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain, path;
    public ResourceLocation(String domain, String path) { this.domain = domain.toLowerCase(); this.path = path; }
    public ResourceLocation(String name) {
        int i = name.indexOf(':');
        this.domain = i < 0 ? "minecraft" : name.substring(0, i).toLowerCase();
        this.path = i < 0 ? name : name.substring(i + 1);
    }
    public String func_110623_a() { return path; }
    /** The classpath resource this location names. */
    public String assetPath() { return "assets/" + domain + "/" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && o.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return domain + ":" + path; }
}
