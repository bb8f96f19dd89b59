// Plain stand-in of the Forge host: a config file in Forge's text format (categories, typed entries, comments).
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads and writes a Forge-style text config: load parses T:name=value lines into lower-cased
 * categories, get adds missing keys with their default and marks the file changed, and save writes
 * every category in name order, each entry under its comment.
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();
    private boolean changed;

    public Configuration(File file) { this.file = file; }

    public void load() {
        categories.clear();
        changed = false;
        if (!file.exists()) return;
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            try {
                Map<String, Property> cat = null;
                String line;
                while ((line = r.readLine()) != null) {
                    String t = line.trim();
                    if (t.isEmpty() || t.startsWith("#")) continue;
                    if (t.endsWith("{")) {
                        cat = category(t.substring(0, t.length() - 1).trim().replace("\"", ""));
                    } else if (t.equals("}")) {
                        cat = null;
                    } else if (cat != null && t.length() > 2 && t.charAt(1) == ':' && t.indexOf('=') > 2) {
                        int eq = t.indexOf('=');
                        String name = t.substring(2, eq).replace("\"", "");
                        cat.put(name, new Property(name, t.substring(eq + 1), t.charAt(0), t.substring(eq + 1)));
                    }
                }
            } finally {
                r.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + file, e);
        }
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> c = categories.get(name.toLowerCase());
        if (c == null) { c = new LinkedHashMap<String, Property>(); categories.put(name.toLowerCase(), c); }
        return c;
    }

    private Property get(String category, String key, String def, char type, String comment) {
        Map<String, Property> cat = category(category);
        Property p = cat.get(key);
        if (p == null) {
            p = new Property(key, def, type, def);
            cat.put(key, p);
            changed = true;
        } else if (p.type != type) {
            p = new Property(key, p.value, type, def);
            cat.put(key, p);
            changed = true;
        } else {
            p = new Property(key, p.value, type, def);
            cat.put(key, p);
        }
        if (comment != null && !comment.equals(p.comment)) p.comment = comment;
        return p;
    }

    public Property get(String category, String key, double def, String comment) { return get(category, key, String.valueOf(def), 'D', comment); }
    public Property get(String category, String key, int def, String comment) { return get(category, key, String.valueOf(def), 'I', comment); }
    public Property get(String category, String key, boolean def, String comment) { return get(category, key, String.valueOf(def), 'B', comment); }

    public int getInt(String name, String category, int def, int min, int max, String comment) {
        Property p = get(category, name, def, comment + " [range: " + min + " ~ " + max + ", default: " + def + "]");
        int v = p.getInt();
        return v < min ? min : v > max ? max : v;
    }

    public boolean getBoolean(String name, String category, boolean def, String comment) {
        return get(category, name, def, comment + " [default: " + def + "]").getBoolean();
    }

    public boolean hasChanged() { return changed; }

    public void save() {
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            try {
                w.write("# Configuration file\n\n");
                for (Map.Entry<String, Map<String, Property>> c : categories.entrySet()) {
                    w.write(c.getKey() + " {\n");
                    for (Property p : c.getValue().values()) {
                        if (p.comment != null) w.write("    # " + p.comment + "\n");
                        w.write("    " + p.type + ":" + p.name + "=" + p.value + "\n\n");
                    }
                    w.write("}\n\n");
                }
            } finally {
                w.close();
            }
            changed = false;
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + file, e);
        }
    }
}
