// Plain stand-in of the Minecraft host: a block's extra state, saved to NBT with its position.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;

public class TileEntity {
    static final Map<Class<? extends TileEntity>, String> NAMES = new HashMap<Class<? extends TileEntity>, String>();
    static { NAMES.put(TileEntityChest.class, "Chest"); }

    public int field_145851_c, field_145848_d, field_145849_e;
    protected boolean field_145846_f;

    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145845_h() {}

    public void func_145841_b(NBTTagCompound tag) {
        // A class with no name stores an empty id here, where Minecraft throws a RuntimeException.
        tag.func_74778_a("id", NAMES.get(getClass()));
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }
}
