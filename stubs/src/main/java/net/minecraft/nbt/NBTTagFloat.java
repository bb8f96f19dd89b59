// Plain stand-in of the Minecraft host: an NBT float tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTBase {
    private float data;
    public NBTTagFloat(float data) { this.data = data; }
    public float func_150288_h() { return data; }
    @Override public byte func_74732_a() { return 5; }
    @Override public NBTBase func_74737_b() { return new NBTTagFloat(data); }
    @Override void write(DataOutput out) throws IOException { out.writeFloat(data); }
    @Override void read(DataInput in) throws IOException { data = in.readFloat(); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagFloat && ((float) ((NBTTagFloat) o).data) == data; }
    @Override public int hashCode() { return (int) data; }
    /**
     * Gives the bare number here, unlike Minecraft, which adds an f suffix.
     */
    @Override public String toString() { return String.valueOf(data); }
}
