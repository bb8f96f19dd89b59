// Plain stand-in of the Minecraft host: an entity's watched values by index (6 is a living entity's health).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();
    public void func_75682_a(int index, Object value) { values.put(index, value); }
    public void func_75692_b(int index, Object value) {
        if (!values.containsKey(index)) throw new IllegalArgumentException("no watched object " + index);
        values.put(index, value);
    }
    public float func_111145_d(int index) { return (Float) values.get(index); }
    public int func_75679_c(int index) { return (Integer) values.get(index); }
}
