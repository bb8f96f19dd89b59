// Plain stand-in of the Minecraft host: tells the client the contents of one slot of a window (-1 is the cursor); carries a copy of the stack.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.item.ItemStack;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S2FPacketSetSlot extends Packet {
    public final int field_149179_a, field_149177_b;
    public final ItemStack field_149178_c;

    public S2FPacketSetSlot(int windowId, int slot, ItemStack stack) {
        field_149179_a = windowId; field_149177_b = slot; field_149178_c = stack == null ? null : stack.func_77946_l();
    }

    @Override public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147266_a(this); }
}
