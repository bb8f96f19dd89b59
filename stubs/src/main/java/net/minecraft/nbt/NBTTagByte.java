// Plain stand-in of the Minecraft host: an NBT byte tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase {
    private byte data;
    public NBTTagByte(byte data) { this.data = data; }
    public byte func_150290_f() { return data; }
    @Override public byte func_74732_a() { return 1; }
    @Override public NBTBase func_74737_b() { return new NBTTagByte(data); }
    @Override void write(DataOutput out) throws IOException { out.writeByte(data); }
    @Override void read(DataInput in) throws IOException { data = in.readByte(); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagByte && ((byte) ((NBTTagByte) o).data) == data; }
    @Override public int hashCode() { return (int) data; }
    /**
     * Gives the bare number here, unlike Minecraft, which adds a b suffix.
     */
    @Override public String toString() { return String.valueOf(data); }
}
