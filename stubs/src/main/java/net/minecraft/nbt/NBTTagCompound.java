// Plain stand-in of the Minecraft host: an NBT compound, a map of named tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private Map<String, NBTBase> tagMap = new HashMap<String, NBTBase>();

    public void func_74782_a(String key, NBTBase tag) { tagMap.put(key, tag); }
    public NBTBase func_74781_a(String key) { return tagMap.get(key); }
    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    public void func_74757_a(String key, boolean v) { tagMap.put(key, new NBTTagByte((byte) (v ? 1 : 0))); }
    public void func_74774_a(String key, byte v) { tagMap.put(key, new NBTTagByte(v)); }
    public void func_74768_a(String key, int v) { tagMap.put(key, new NBTTagInt(v)); }
    public void func_74772_a(String key, long v) { tagMap.put(key, new NBTTagLong(v)); }
    public void func_74776_a(String key, float v) { tagMap.put(key, new NBTTagFloat(v)); }
    public void func_74780_a(String key, double v) { tagMap.put(key, new NBTTagDouble(v)); }
    public void func_74778_a(String key, String v) { tagMap.put(key, new NBTTagString(v)); }

    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }
    public byte func_74771_c(String key) { NBTBase t = tagMap.get(key); return t instanceof NBTTagByte ? ((NBTTagByte) t).func_150290_f() : 0; }
    public int func_74762_e(String key) { NBTBase t = tagMap.get(key); return t instanceof NBTTagInt ? ((NBTTagInt) t).func_150287_d() : 0; }
    public long func_74763_f(String key) { NBTBase t = tagMap.get(key); return t instanceof NBTTagLong ? ((NBTTagLong) t).func_150291_c() : 0; }
    public float func_74760_g(String key) { NBTBase t = tagMap.get(key); return t instanceof NBTTagFloat ? ((NBTTagFloat) t).func_150288_h() : 0; }
    public double func_74769_h(String key) { NBTBase t = tagMap.get(key); return t instanceof NBTTagDouble ? ((NBTTagDouble) t).func_150286_g() : 0; }
    public String func_74779_i(String key) { NBTBase t = tagMap.get(key); return t instanceof NBTTagString ? ((NBTTagString) t).func_150285_a_() : ""; }
    public NBTTagCompound func_74775_l(String key) { NBTBase t = tagMap.get(key); return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound(); }
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase t = tagMap.get(key);
        if (!(t instanceof NBTTagList)) return new NBTTagList();
        NBTTagList l = (NBTTagList) t;
        return l.func_74745_c() > 0 && l.func_150303_d() != type ? new NBTTagList() : l;
    }

    @Override public byte func_74732_a() { return 10; }
    @Override public NBTBase func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) c.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }
    @Override void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }
    @Override void read(DataInput in) throws IOException {
        tagMap = new HashMap<String, NBTBase>();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = in.readUTF();
            NBTBase t = create(type);
            t.read(in);
            tagMap.put(key, t);
        }
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).tagMap.equals(tagMap); }
    @Override public int hashCode() { return tagMap.hashCode(); }
    /**
     * Gives Java map text such as {x=1} here, unlike Minecraft, which writes key:value pairs
     * separated by commas.
     */
    @Override public String toString() { return tagMap.toString(); }
}
