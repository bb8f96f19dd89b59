// Plain stand-in of the Minecraft host: an NBT long tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTBase {
    private long data;
    public NBTTagLong(long data) { this.data = data; }
    public long func_150291_c() { return data; }
    @Override public byte func_74732_a() { return 4; }
    @Override public NBTBase func_74737_b() { return new NBTTagLong(data); }
    @Override void write(DataOutput out) throws IOException { out.writeLong(data); }
    @Override void read(DataInput in) throws IOException { data = in.readLong(); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagLong && ((long) ((NBTTagLong) o).data) == data; }
    @Override public int hashCode() { return (int) data; }
    /**
     * Gives the bare number here, unlike Minecraft, which adds an L suffix.
     */
    @Override public String toString() { return String.valueOf(data); }
}
