// Plain stand-in of the Minecraft host: reads and writes a compound to a gzip file (saved data).
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
    public static void func_74799_a(NBTTagCompound tag, File file) throws IOException {
        file.getParentFile().mkdirs();
        DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)));
        // Writes no root tag type and name here, unlike Minecraft's NBT files, which begin with
        // them.
        try { tag.write(out); } finally { out.close(); }
    }

    public static NBTTagCompound func_74797_a(File file) throws IOException {
        DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)));
        try { NBTTagCompound tag = new NBTTagCompound(); tag.read(in); return tag; } finally { in.close(); }
    }
}
