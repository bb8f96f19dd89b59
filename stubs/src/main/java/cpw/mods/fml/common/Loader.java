// Plain stand-in of the Forge Mod Loader host: loads a @Mod class as FML does: instance, preInit with its config file, then init.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.init.Bootstrap;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final Map<Object, String> mods = new LinkedHashMap<Object, String>();
    private String active = "minecraft";

    public static Loader instance() { return INSTANCE; }

    public String activeModId() { return active; }

    public String modIdOf(Object mod) {
        String id = mods.get(mod);
        if (id == null) throw new IllegalArgumentException("not a loaded mod: " + mod);
        return id;
    }

    public Map<Object, String> mods() { return mods; }

    /** Loads one mod class: reads @Mod, creates it, fills @Mod.Instance, runs its preInit then init handlers. */
    public Object loadMod(String className, File gameDir) throws Exception {
        Bootstrap.func_151354_b();
        Class<?> cls = Class.forName(className);
        Mod mod = cls.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(className + " has no @Mod annotation");
        Object instance = cls.newInstance();
        for (Field f : cls.getDeclaredFields()) {
            if (f.isAnnotationPresent(Mod.Instance.class) && Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, instance);
            }
        }
        mods.put(instance, mod.modid());
        active = mod.modid();
        try {
            File configDir = new File(gameDir, "config");
            configDir.mkdirs();
            // Pre-init and init run back to back for this one mod, and no post-init event is sent.
            // FML instead runs each stage across all loaded mods before starting the next, and
            // ends with post-init.
            call(cls, instance, new FMLPreInitializationEvent(configDir, mod.modid()));
            call(cls, instance, new FMLInitializationEvent());
        } finally {
            active = "minecraft";
        }
        return instance;
    }

    private static void call(Class<?> cls, Object instance, Object event) throws Exception {
        for (Method m : cls.getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(instance, event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
                    throw e;
                }
            }
        }
    }
}
