// Plain stand-in of the Forge host: dimension ids, their provider types and their loaded worlds.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldProviderSurface;
import net.minecraft.world.WorldServer;

/**
 * Maps dimension ids to provider types and holds the loaded server worlds; dimension 0 with the
 * surface provider is set up statically, and initDimension makes a world once per id.
 */
public class DimensionManager {
    private static final Map<Integer, Class<? extends WorldProvider>> providers = new HashMap<Integer, Class<? extends WorldProvider>>();
    private static final Map<Integer, Integer> dimensions = new TreeMap<Integer, Integer>();
    private static final Map<Integer, WorldServer> worlds = new TreeMap<Integer, WorldServer>();

    static {
        registerProviderType(0, WorldProviderSurface.class, true);
        registerDimension(0, 0);
    }

    /**
     * keepLoaded is ignored here, whereas Forge records it.
     */
    public static boolean registerProviderType(int id, Class<? extends WorldProvider> provider, boolean keepLoaded) {
        if (providers.containsKey(id)) return false;
        providers.put(id, provider);
        return true;
    }

    public static void registerDimension(int id, int providerType) {
        if (!providers.containsKey(providerType)) throw new IllegalArgumentException("no provider type " + providerType);
        if (dimensions.containsKey(id)) throw new IllegalArgumentException("dimension " + id + " is already registered");
        dimensions.put(id, providerType);
    }

    public static Integer[] getStaticDimensionIDs() { return dimensions.keySet().toArray(new Integer[0]); }
    public static Class<? extends WorldProvider> getProviderClass(int id) { return providers.get(dimensions.get(id)); }

    public static WorldProvider createProviderFor(int dim) {
        Integer type = dimensions.get(dim);
        if (type == null) throw new IllegalArgumentException("dimension " + dim + " is not registered");
        try {
            return providers.get(type).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create provider for dimension " + dim, e);
        }
    }

    public static void initDimension(int dim) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server == null || worlds.containsKey(dim)) return;
        setWorld(dim, new WorldServer(server, dim));
    }

    public static void setWorld(int dim, WorldServer world) {
        if (world == null) worlds.remove(dim); else worlds.put(dim, world);
    }

    public static WorldServer getWorld(int dim) { return worlds.get(dim); }
    public static WorldServer[] getWorlds() { return worlds.values().toArray(new WorldServer[0]); }
}
