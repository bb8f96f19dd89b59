// Plain stand-in of the Minecraft host: turns the client player's input into what the server carries out.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class PlayerControllerMP {
    private final Minecraft mc;
    private final NetHandlerPlayServer server;

    public PlayerControllerMP(Minecraft mc, NetHandlerPlayClient handler) { this.mc = mc; this.server = handler.serverHandler; }

    /** Right click in the air. */
    public boolean func_78769_a(EntityPlayer player, World world, ItemStack stack) { server.processUseItem(); return true; }
    /** Right click on a block face. */
    public boolean func_78760_a(int x, int y, int z, int side) { server.processBlockPlacement(x, y, z, side, 0.5F, 0.5F, 0.5F); return true; }
    /** Left click on a block. */
    public void func_78743_b(int x, int y, int z, int side) { server.processLeftClickBlock(x, y, z, side); }
    /** Left click on an entity (the server's entity of that id). */
    public void func_78764_a(EntityPlayer player, Entity target) { server.processUseEntity(target.field_145783_c, true); }
    /** Right click on an entity. */
    public boolean func_78768_b(EntityPlayer player, Entity target) { server.processUseEntity(target.field_145783_c, false); return true; }

    /** A click in a window: applied to the client's container, then to the server's. */
    public ItemStack func_78753_a(int windowId, int slot, int button, int mode, EntityPlayer player) {
        ItemStack result = player.field_71070_bA.func_75144_a(slot, button, mode, player);
        server.processClickWindow(windowId, slot, button, mode);
        return result;
    }

    public void selectHotbar(int slot) { mc.field_71439_g.field_71071_by.field_70461_c = slot; server.processHeldItemChange(slot); }
    public void setSneaking(boolean sneaking) { mc.field_71439_g.func_70095_a(sneaking); server.processSneak(sneaking); }
    public void look(float yaw, float pitch) {
        mc.field_71439_g.field_70177_z = yaw; mc.field_71439_g.field_70125_A = pitch;
        server.processLook(yaw, pitch);
    }
}
