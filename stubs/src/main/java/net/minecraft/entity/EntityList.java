// Plain stand-in of the Minecraft host: entity classes by save name, and entities rebuilt from NBT.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityList {
    public static final Map<String, Class<? extends Entity>> field_75625_b = new HashMap<String, Class<? extends Entity>>();
    public static final Map<Class<? extends Entity>, String> field_75626_c = new HashMap<Class<? extends Entity>, String>();

    static {
        // Only these seven names are known in this stub; Minecraft registers many more, each with
        // a numeric id.
        register(EntityItem.class, "Item");
        register(EntityXPOrb.class, "XPOrb");
        register(EntityCreeper.class, "Creeper");
        register(EntitySkeleton.class, "Skeleton");
        register(EntityZombie.class, "Zombie");
        register(EntityPig.class, "Pig");
        register(EntityVillager.class, "Villager");
    }

    public static void register(Class<? extends Entity> cls, String name) {
        if (field_75625_b.containsKey(name)) throw new IllegalArgumentException("entity name already registered: " + name);
        field_75625_b.put(name, cls);
        field_75626_c.put(cls, name);
    }

    public static String func_75621_b(Entity e) { return field_75626_c.get(e.getClass()); }

    public static Entity func_75620_a(String name, World world) {
        Class<? extends Entity> cls = field_75625_b.get(name);
        if (cls == null) return null;
        try {
            return cls.getConstructor(World.class).newInstance(world);
        } catch (Exception e) {
            // Minecraft's createEntityByName prints the failure and returns null; this stub throws
            // instead.
            throw new RuntimeException("cannot create entity " + name, e);
        }
    }

    public static Entity func_75615_a(NBTTagCompound tag, World world) {
        Entity e = func_75620_a(tag.func_74779_i("id"), world);
        if (e != null) e.func_70020_e(tag);
        return e;
    }
}
