// Plain stand-in of the Minecraft host: an NBT list whose elements share one tag type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType = 0;

    public void func_74742_a(NBTBase tag) {
        // A tag of another type is dropped silently here, where Minecraft also logs a warning.
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return; // mixed types are refused, as the host does
        tags.add(tag);
    }
    public int func_74745_c() { return tags.size(); }
    public int func_150303_d() { return tagType; }
    public NBTTagCompound func_150305_b(int i) {
        return i >= 0 && i < tags.size() && tagType == 10 ? (NBTTagCompound) tags.get(i) : new NBTTagCompound();
    }
    public String func_150307_f(int i) {
        return i >= 0 && i < tags.size() && tagType == 8 ? ((NBTTagString) tags.get(i)).func_150285_a_() : "";
    }
    public double func_150309_d(int i) {
        return i >= 0 && i < tags.size() && tagType == 6 ? ((NBTTagDouble) tags.get(i)).func_150286_g() : 0;
    }
    @Override public byte func_74732_a() { return 9; }
    @Override public NBTBase func_74737_b() {
        NBTTagList l = new NBTTagList();
        l.tagType = tagType;
        for (NBTBase t : tags) l.tags.add(t.func_74737_b());
        return l;
    }
    @Override void write(DataOutput out) throws IOException {
        out.writeByte(tagType);
        out.writeInt(tags.size());
        for (NBTBase t : tags) t.write(out);
    }
    @Override void read(DataInput in) throws IOException {
        tagType = in.readByte();
        int n = in.readInt();
        tags = new ArrayList<NBTBase>();
        for (int i = 0; i < n; i++) { NBTBase t = create(tagType); t.read(in); tags.add(t); }
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
