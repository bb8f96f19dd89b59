/*
 * Keeps a per-world set of farm block positions, each stored as an "x,y,z" string, and saves it
 * with the world's per-world storage. get creates and registers the instance the first time it is
 * needed. add marks the data dirty only when the position is new, so adding a duplicate does not
 * trigger a save. all turns the strings back into int triples and skips any that are malformed.
 * Reading the data replaces the whole set from the "farms" string list, and writing puts every
 * entry back under that same tag.
 */
package com.pelnerix.wishingplate.item;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

/**
 * Persistent registry of auto-farms, stored per-world as plain "x,y,z"
 * strings.
 */
public class AutoFarmData extends WorldSavedData {

    private static final String NAME = "wishingplate_autofarm";
    private final Set<String> farms = new HashSet<String>();

    public AutoFarmData(String name) {
        super(name);
    }

    public static AutoFarmData get(World world) {
        // If storage returns null, a new instance is created and registered under NAME, so later
        // calls get back that same object.
        AutoFarmData data = (AutoFarmData) world.perWorldStorage.func_75742_a(AutoFarmData.class, NAME);
        if (data == null) {
            data = new AutoFarmData(NAME);
            world.perWorldStorage.func_75745_a(NAME, data);
        }
        return data;
    }

    private static String key(int x, int y, int z) {
        return x + "," + y + "," + z;
    }

    public void add(int x, int y, int z) {
        if (farms.add(key(x, y, z))) {
            this.func_76185_a();
        }
    }

    public boolean contains(int x, int y, int z) {
        return farms.contains(key(x, y, z));
    }

    public List<int[]> all() {
        List<int[]> out = new ArrayList<int[]>();
        for (String s : farms) {
            String[] p = s.split(",");
            // For example, "1,2" splits into two parts and is skipped, while "a,2,3" has three
            // parts but fails to parse and is dropped. Negative positions such as "-5,64,-3" still
            // split into exactly three parts and parse correctly.
            if (p.length != 3) continue;
            try {
                out.add(new int[] { Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]) });
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    @Override
    public void func_76184_a(NBTTagCompound tag) {
        farms.clear();
        NBTTagList list = tag.func_150295_c("farms", 8); // 8 = string
        for (int i = 0; i < list.func_74745_c(); i++) {
            farms.add(list.func_150307_f(i));
        }
    }

    @Override
    public void func_76187_b(NBTTagCompound tag) {
        NBTTagList list = new NBTTagList();
        for (String s : farms) {
            list.func_74742_a(new NBTTagString(s));
        }
        tag.func_74782_a("farms", list);
    }
}
