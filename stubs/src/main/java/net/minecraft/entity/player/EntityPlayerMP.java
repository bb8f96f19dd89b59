// Plain stand-in of the Minecraft host: the server's player: opens containers through the mod's gui handler and sends changes to its client.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import java.util.List;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.S2FPacketSetSlot;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer implements ICrafting {
    public final MinecraftServer field_71133_b;
    public NetHandlerPlayServer field_71135_a;
    private int currentWindowId;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
        super(world, name);
        field_71133_b = server;
    }

    /**
     * Every slot change is sent here; Minecraft skips crafting result slots and quantity-only
     * changes.
     */
    @Override public void func_71111_a(Container c, int slot, ItemStack stack) {
        field_71135_a.func_147359_a(new S2FPacketSetSlot(c.field_75152_c, slot, stack));
    }

    @Override public void func_71110_a(Container c, List list) {
        // Minecraft sends the whole list in one window-items packet plus the cursor stack; this
        // stub sends one set-slot packet per slot.
        for (int i = 0; i < list.size(); i++) func_71111_a(c, i, ItemStack.func_77944_b((ItemStack) list.get(i)));
    }

    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        Object element = handler == null ? null : handler.getServerGuiElement(id, this, world, x, y, z);
        if (!(element instanceof Container)) return;
        Container c = (Container) element;
        func_71128_l();
        currentWindowId = currentWindowId % 100 + 1;
        c.field_75152_c = currentWindowId;
        field_71070_bA = c;
        field_71135_a.clientHandler.handleOpenGui(mod, id, currentWindowId, x, y, z);
        c.func_75132_a(this);
    }

    /** Closes the open container on the server and falls back to the inventory container. */
    public void func_71128_l() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    @Override public void func_71053_j() {
        field_71135_a.clientHandler.handleCloseWindow();
        func_71128_l();
    }

    @Override public void func_145747_a(IChatComponent chat) { field_71135_a.clientHandler.handleChat(chat); }

    @Override public void func_70634_a(double x, double y, double z) {
        super.func_70634_a(x, y, z);
        field_71135_a.clientHandler.handlePosition(x, y, z, field_70177_z, field_70125_A);
    }

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p != null && field_71070_bA != field_71069_bz && !field_71070_bA.func_75145_c(this)) func_71053_j();
        field_71069_bz.func_75142_b();
        if (field_71070_bA != field_71069_bz) field_71070_bA.func_75142_b();
    }
}
