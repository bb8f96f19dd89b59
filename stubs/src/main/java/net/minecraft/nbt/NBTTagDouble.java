// Plain stand-in of the Minecraft host: an NBT double tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTBase {
    private double data;
    public NBTTagDouble(double data) { this.data = data; }
    public double func_150286_g() { return data; }
    @Override public byte func_74732_a() { return 6; }
    @Override public NBTBase func_74737_b() { return new NBTTagDouble(data); }
    @Override void write(DataOutput out) throws IOException { out.writeDouble(data); }
    @Override void read(DataInput in) throws IOException { data = in.readDouble(); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagDouble && ((double) ((NBTTagDouble) o).data) == data; }
    @Override public int hashCode() { return (int) data; }
    /**
     * Gives the bare number here, unlike Minecraft, which adds a d suffix.
     */
    @Override public String toString() { return String.valueOf(data); }
}
