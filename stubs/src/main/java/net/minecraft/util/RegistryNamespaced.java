// Plain stand-in of the Minecraft host: a registry of objects by "domain:name" and by numeric id, iterable in id order.
package net.minecraft.util;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps names and ids to objects and back, prefixing bare names with minecraft:, refusing a
 * repeated name or id, and iterating by rising id.
 */
public class RegistryNamespaced implements Iterable<Object> {
    private final Map<String, Object> byName = new HashMap<String, Object>();
    private final Map<Object, String> names = new IdentityHashMap<Object, String>();
    private final Map<Object, Integer> ids = new IdentityHashMap<Object, Integer>();
    private final TreeMap<Integer, Object> byId = new TreeMap<Integer, Object>();

    public void register(int id, String name, Object obj) {
        if (!name.contains(":")) name = "minecraft:" + name;
        if (byName.containsKey(name)) throw new IllegalArgumentException("name already registered: " + name);
        if (byId.containsKey(id)) throw new IllegalArgumentException("id already registered: " + id);
        byName.put(name, obj); names.put(obj, name); ids.put(obj, id); byId.put(id, obj);
    }

    public String func_148750_c(Object obj) { return names.get(obj); }
    public Object func_82594_a(String name) { return byName.get(name.contains(":") ? name : "minecraft:" + name); }
    public int func_148757_b(Object obj) { Integer i = ids.get(obj); return i == null ? -1 : i; }
    public Object func_148754_a(int id) { return byId.get(id); }
    public int nextId(int from) { int i = from; while (byId.containsKey(i)) i++; return i; }
    @Override public Iterator<Object> iterator() { return byId.values().iterator(); }
}
