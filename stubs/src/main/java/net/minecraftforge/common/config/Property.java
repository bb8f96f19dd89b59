// Plain stand-in of the Forge host: one config entry with its type letter, value and comment.
package net.minecraftforge.common.config;

/**
 * Unlike Forge's Property, this stub keeps a single string value, with no list values and no
 * minimum or maximum bounds.
 */
public class Property {
    public final String name;
    final char type;
    String value;
    final String defaultValue;
    public String comment;

    Property(String name, String value, char type, String defaultValue) {
        this.name = name; this.value = value; this.type = type; this.defaultValue = defaultValue;
    }

    public double getDouble() {
        try { return Double.parseDouble(value); } catch (NumberFormatException e) { return Double.parseDouble(defaultValue); }
    }
    public int getInt() {
        try { return Integer.parseInt(value); } catch (NumberFormatException e) { return Integer.parseInt(defaultValue); }
    }
    public boolean getBoolean() {
        if ("true".equalsIgnoreCase(value)) return true;
        if ("false".equalsIgnoreCase(value)) return false;
        return Boolean.parseBoolean(defaultValue);
    }
}
