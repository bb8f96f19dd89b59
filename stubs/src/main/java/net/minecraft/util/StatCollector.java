// Plain stand-in of the Minecraft host: translates keys through the en_US lang files found on the classpath.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Translates keys through en_US lang lines, loading each domain once (minecraft, then each value
 * of the loader's mods() map); unknown keys come back unchanged.
 */
public class StatCollector {
    private static final Map<String, String> TABLE = new HashMap<String, String>();
    private static final Set<String> LOADED = new HashSet<String>();

    public static String func_74838_a(String key) {
        synchronized (TABLE) {
            loadDomain("minecraft");
            for (String modId : cpw.mods.fml.common.Loader.instance().mods().values()) loadDomain(modId);
            String v = TABLE.get(key);
            return v == null ? key : v;
        }
    }

    private static void loadDomain(String domain) {
        if (!LOADED.add(domain)) return;
        try {
            Enumeration<URL> urls = StatCollector.class.getClassLoader().getResources("assets/" + domain + "/lang/en_US.lang");
            while (urls.hasMoreElements()) {
                InputStream in = urls.nextElement().openStream();
                BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = r.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (line.startsWith("#") || eq <= 0) continue;
                    TABLE.put(line.substring(0, eq), line.substring(eq + 1));
                }
                r.close();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
