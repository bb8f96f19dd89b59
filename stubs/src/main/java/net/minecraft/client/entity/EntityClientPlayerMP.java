// Plain stand-in of the Minecraft host: the client's player, with its own inventory and stacks; its input goes to the server.
package net.minecraft.client.entity;

import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {
    public final NetHandlerPlayClient field_71174_a;
    protected final Minecraft field_71159_c;

    public EntityClientPlayerMP(Minecraft mc, World world, String name, NetHandlerPlayClient sendQueue) {
        super(world, name);
        field_71159_c = mc; field_71174_a = sendQueue;
    }

    /** Closes the screen and tells the server to close the window. */
    @Override public void func_71053_j() {
        field_71174_a.serverHandler.processCloseWindow(field_71070_bA.field_75152_c);
        func_92015_f();
    }

    /** Closes the screen without telling the server. */
    public void func_92015_f() {
        field_71071_by.func_70437_b(null);
        field_71159_c.func_147108_a(null);
        field_71070_bA = field_71069_bz;
    }

    @Override public void func_145747_a(IChatComponent chat) { field_71159_c.chatLines.add(chat.func_150260_c()); }

    /** Forge on the client: shows the mod's client screen only. */
    @Override public void openGui(Object mod, int id, World world, int x, int y, int z) {
        field_71159_c.func_147108_a((GuiScreen) NetworkRegistry.INSTANCE.getGuiHandler(mod).getClientGuiElement(id, this, world, x, y, z));
    }
}
