/*
 * Carries one int, a GUI id chosen by the client, written and read as four bytes in the same
 * order. The server passes that id to openGui for the sending player, together with the player's
 * world and position.
 */
package com.pelnerix.wishingplate.network;

import com.pelnerix.wishingplate.WishingPlateMod;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

/** C->S：開啟指定 GUI */
public class PacketOpenStorage implements IMessage {

    public int guiId;

    /**
     * Lets the channel build an empty message before fromBytes fills in guiId.
     */
    public PacketOpenStorage() {}
    public PacketOpenStorage(int guiId) { this.guiId = guiId; }

    @Override
    public void fromBytes(ByteBuf buf) { guiId = buf.readInt(); }

    @Override
    public void toBytes(ByteBuf buf) { buf.writeInt(guiId); }

    public static class Handler implements IMessageHandler<PacketOpenStorage, IMessage> {
        @Override
        public IMessage onMessage(PacketOpenStorage msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Coordinates are cast to int, which truncates toward zero: x = -3.7 becomes -3, not
            // -4.
            player.openGui(WishingPlateMod.instance, msg.guiId,
                player.field_70170_p, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
            return null;
        }
    }
}
