// Plain stand-in of the Minecraft host: an NBT int tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase {
    private int data;
    public NBTTagInt(int data) { this.data = data; }
    public int func_150287_d() { return data; }
    @Override public byte func_74732_a() { return 3; }
    @Override public NBTBase func_74737_b() { return new NBTTagInt(data); }
    @Override void write(DataOutput out) throws IOException { out.writeInt(data); }
    @Override void read(DataInput in) throws IOException { data = in.readInt(); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagInt && ((int) ((NBTTagInt) o).data) == data; }
    @Override public int hashCode() { return (int) data; }
    @Override public String toString() { return String.valueOf(data); }
}
