// Plain stand-in of the Minecraft host: a world's saved data by name, read from and written to <save>/data/<name>.dat.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;

/**
 * Caches saved data by name, loading it from name.dat under the data folder on first request and
 * writing back only dirty entries; with no folder, nothing loads or saves.
 */
public class MapStorage {
    private final File dataDir;
    private final Map<String, WorldSavedData> loaded = new HashMap<String, WorldSavedData>();

    public MapStorage(File dataDir) { this.dataDir = dataDir; }

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> cls, String name) {
        WorldSavedData d = loaded.get(name);
        if (d != null || dataDir == null) return d;
        File f = new File(dataDir, name + ".dat");
        if (!f.exists()) return null;
        try {
            d = cls.getConstructor(String.class).newInstance(name);
            d.func_76184_a(CompressedStreamTools.func_74797_a(f).func_74775_l("data"));
        } catch (Exception e) {
            throw new RuntimeException("cannot load saved data " + name, e);
        }
        loaded.put(name, d);
        return d;
    }

    public void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    public void func_75744_a() {
        if (dataDir == null) return;
        for (WorldSavedData d : loaded.values()) {
            if (!d.func_76188_b()) continue;
            NBTTagCompound data = new NBTTagCompound();
            d.func_76187_b(data);
            NBTTagCompound root = new NBTTagCompound();
            root.func_74782_a("data", data);
            try {
                CompressedStreamTools.func_74799_a(root, new File(dataDir, d.field_76190_i + ".dat"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            d.func_76186_a(false);
        }
    }
}
