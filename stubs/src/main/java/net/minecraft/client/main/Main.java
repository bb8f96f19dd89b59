// Plain stand-in of the Minecraft host: the game's entry point, which loads a mod as FML does and lets one player in.
package net.minecraft.client.main;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;
import java.io.File;
import java.io.PrintStream;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

public class Main {
    /** Loads the mod (once per game), starts the overworld of gameDir/saves/world and joins one player. */
    public static Minecraft launch(String modClass, File gameDir, PrintStream log) throws Exception {
        Minecraft mc = new Minecraft();
        if (Loader.instance().mods().isEmpty()) {
            Object mod = Loader.instance().loadMod(modClass, gameDir);
            String id = Loader.instance().modIdOf(mod);
            log.println("[host] loaded mod " + id + " (" + modClass + "), config in " + new File(gameDir, "config"));
            for (Object o : Item.field_150901_e) {
                String name = Item.field_150901_e.func_148750_c(o);
                if (name.startsWith(id + ":")) log.println("[host] item " + name);
            }
            for (String e : EntityList.field_75625_b.keySet()) if (e.startsWith(id + ".")) log.println("[host] entity " + e);
            for (Integer d : DimensionManager.getStaticDimensionIDs()) {
                if (d != 0) log.println("[host] dimension " + d + " -> " + DimensionManager.getProviderClass(d).getSimpleName());
            }
            SimpleNetworkWrapper channel = NetworkRegistry.INSTANCE.channel(id);
            if (channel != null) {
                for (Side s : Side.values()) log.println("[host] channel " + id + " " + s + " messages " + channel.registered(s));
            }
            for (IRecipe r : CraftingManager.func_77594_a().func_77592_b()) {
                log.println("[host] recipe " + r.getClass().getSimpleName() + " -> " + r.func_77571_b());
            }
        }
        MinecraftServer server = new MinecraftServer(new File(gameDir, "saves/world"));
        mc.server = server;
        server.startServer();
        log.println("[host] overworld started, spawn at y " + server.func_71218_a(0).func_72861_E().field_71572_b);
        server.func_71203_ab().joinPlayer("Player", mc);
        log.println("[host] player " + mc.field_71439_g.func_70005_c_() + " joined (server and client)");
        return mc;
    }

    /**
     * Unlike the real entry point, which parses launch options and runs the game window, this
     * takes one mod class name, runs 20 server ticks and stops.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Main <@Mod class name>");
            System.exit(2);
        }
        Minecraft mc = launch(args[0], new File("run"), System.out);
        for (int i = 0; i < 20; i++) mc.server.tick();
        System.out.println("[host] ran 20 server ticks, world time " + mc.server.func_71218_a(0).func_82737_E());
        mc.server.stopServer();
        System.out.println("[host] server stopped and saved");
    }
}
