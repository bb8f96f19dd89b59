// Plain stand-in of the Minecraft host: the client end of the connection: applies what the server sends.
package net.minecraft.client.network;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.S2FPacketSetSlot;
import net.minecraft.network.play.server.S39PacketPlayerAbilities;
import net.minecraft.util.IChatComponent;

public class NetHandlerPlayClient implements INetHandler {
    private final Minecraft mc;
    public final NetHandlerPlayServer serverHandler;

    public NetHandlerPlayClient(Minecraft mc, NetHandlerPlayServer serverHandler) {
        this.mc = mc; this.serverHandler = serverHandler;
        serverHandler.clientHandler = this;
    }

    public void func_147266_a(S2FPacketSetSlot p) {
        EntityClientPlayerMP player = mc.field_71439_g;
        if (p.field_149179_a == -1) player.field_71071_by.func_70437_b(p.field_149178_c);
        else if (p.field_149179_a == 0) player.field_71069_bz.func_75141_a(p.field_149177_b, p.field_149178_c);
        else if (p.field_149179_a == player.field_71070_bA.field_75152_c) player.field_71070_bA.func_75141_a(p.field_149177_b, p.field_149178_c);
    }

    public void func_147270_a(S39PacketPlayerAbilities p) {
        EntityClientPlayerMP player = mc.field_71439_g;
        player.field_71075_bZ.field_75102_a = p.invulnerable;
        player.field_71075_bZ.field_75100_b = p.flying;
        player.field_71075_bZ.field_75101_c = p.allowFlying;
        player.field_71075_bZ.field_75098_d = p.creative;
        // Walk speed is not applied here, unlike the real handler, which also sets it from the
        // packet.
        player.field_71075_bZ.func_75092_a(p.flySpeed);
    }

    public void handleChat(IChatComponent chat) { mc.field_71439_g.func_145747_a(chat); }

    public void handlePosition(double x, double y, double z, float yaw, float pitch) { mc.field_71439_g.func_70012_b(x, y, z, yaw, pitch); }

    /** FML's open-gui message: the mod's client screen, bound to the server's window id. */
    public void handleOpenGui(Object mod, int id, int windowId, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        mc.func_147108_a((GuiScreen) handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z));
        mc.field_71439_g.field_71070_bA.field_75152_c = windowId;
    }

    public void handleCloseWindow() { mc.field_71439_g.func_92015_f(); }

    public void handleRespawn(int dimension) {
        EntityClientPlayerMP player = mc.field_71439_g;
        mc.field_71441_e.func_72973_f(player);
        // The real handler also builds a new client player on respawn; this one moves the same
        // player into the new world.
        mc.field_71441_e = new WorldClient(dimension);
        mc.field_71441_e.func_72838_d(player);
    }
}
