// Plain stand-in of the Forge Mod Loader host: registers mod entities into EntityList as "modid.name".
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

public class EntityRegistry {
    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        EntityList.register(entityClass, Loader.instance().modIdOf(mod) + "." + entityName);
    }
}
