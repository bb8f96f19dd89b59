// Plain stand-in of the Minecraft host: the integrated server: its worlds (through DimensionManager), ticks and saving.
package net.minecraft.server;

import java.io.File;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class MinecraftServer {
    private static MinecraftServer instance;
    public final File saveDir;
    public final long seed;
    private final ServerConfigurationManager configManager = new ServerConfigurationManager(this);

    public MinecraftServer(File saveDir) {
        this.saveDir = saveDir;
        this.seed = saveDir.getName().hashCode();
        instance = this;
    }

    public static MinecraftServer func_71276_C() { return instance; }
    public ServerConfigurationManager func_71203_ab() { return configManager; }

    public void startServer() { DimensionManager.initDimension(0); }

    public WorldServer func_71218_a(int dim) {
        if (DimensionManager.getWorld(dim) == null) DimensionManager.initDimension(dim);
        return DimensionManager.getWorld(dim);
    }

    /** One server tick: each world's time, then its entities (players with their tick events) and tile entities. */
    public void tick() {
        for (WorldServer w : DimensionManager.getWorlds()) {
            w.func_72835_b();
            w.func_72939_s();
        }
    }

    public void saveAll() { for (WorldServer w : DimensionManager.getWorlds()) w.func_73041_k(); }

    public void stopServer() {
        saveAll();
        for (WorldServer w : DimensionManager.getWorlds()) DimensionManager.setWorld(w.field_73011_w.field_76574_g, null);
        instance = null;
    }
}
