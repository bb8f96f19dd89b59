// Plain stand-in of the Minecraft host: joins players (server and client twins) and moves them between dimensions.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.S39PacketPlayerAbilities;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

public class ServerConfigurationManager {
    private final MinecraftServer server;
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<EntityPlayerMP>();

    public ServerConfigurationManager(MinecraftServer server) { this.server = server; }

    /** Joins a player at the overworld spawn: a server player, and its client twin shown by mc. */
    public EntityPlayerMP joinPlayer(String name, Minecraft mc) {
        WorldServer world = server.func_71218_a(0);
        // A fresh player is made here without saved player data, which Minecraft reads when a
        // player joins.
        EntityPlayerMP player = new EntityPlayerMP(server, world, name);
        ChunkCoordinates spawn = world.func_72861_E();
        player.func_70012_b(spawn.field_71574_a + 0.5, spawn.field_71572_b, spawn.field_71573_c + 0.5, 0, 0);
        NetHandlerPlayServer serverHandler = new NetHandlerPlayServer(player);
        NetHandlerPlayClient clientHandler = new NetHandlerPlayClient(mc, serverHandler);
        mc.field_71441_e = new WorldClient(0);
        EntityClientPlayerMP client = new EntityClientPlayerMP(mc, mc.field_71441_e, name, clientHandler);
        client.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, 0, 0);
        mc.field_71439_g = client;
        mc.field_71442_b = new net.minecraft.client.multiplayer.PlayerControllerMP(mc, clientHandler);
        mc.field_71441_e.func_72838_d(client);
        world.func_72838_d(player);
        field_72404_b.add(player);
        player.field_71069_bz.func_75132_a(player);
        serverHandler.func_147359_a(new S39PacketPlayerAbilities(player.field_71075_bZ));
        return player;
    }

    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
        WorldServer from = server.func_71218_a(player.field_71093_bK);
        WorldServer to = server.func_71218_a(dimension);
        from.func_72973_f(player);
        player.field_71093_bK = dimension;
        player.field_70170_p = to;
        // Coordinates are not scaled here, unlike Minecraft, which divides x and z by eight going
        // into the Nether.
        teleporter.func_77185_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z);
        to.func_72838_d(player);
        player.field_71135_a.clientHandler.handleRespawn(dimension);
        player.func_70634_a(player.field_70165_t, player.field_70163_u, player.field_70161_v);
    }
}
