/*
 * Carries an action code and an int argument from client to server to change the page of, or sort,
 * the player's open ContainerStorage. The handler does nothing unless that container is open, then
 * hands arg to setPage or calls sort; arg is unused for sorting. Both ints are written and read in
 * the same order.
 */
package com.pelnerix.wishingplate.network;

import com.pelnerix.wishingplate.gui.ContainerStorage;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * 儲存容器內切換分頁 / 排序。
 *
 * action：
 *  0 setPage（arg = 頁碼）
 *  1 sort
 */
public class PacketStorageAction implements IMessage {

    public static final int ACTION_PAGE = 0;
    public static final int ACTION_SORT = 1;

    public int action;
    public int arg;

    public PacketStorageAction() {
    }

    public PacketStorageAction(int action, int arg) {
        this.action = action;
        this.arg = arg;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Read order must match toBytes: action first, then arg.
        action = buf.readInt();
        arg = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(action);
        buf.writeInt(arg);
    }

    public static class Handler implements IMessageHandler<PacketStorageAction, IMessage> {

        @Override
        public IMessage onMessage(PacketStorageAction msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Any other open container makes the message a no-op, so a late packet after the GUI
            // closes is ignored.
            if (!(player.field_71070_bA instanceof ContainerStorage)) return null;
            ContainerStorage c = (ContainerStorage) player.field_71070_bA;
            if (msg.action == ACTION_PAGE) {
                c.setPage(msg.arg);
            } else if (msg.action == ACTION_SORT) {
                c.sort();
            }
            return null;
        }
    }
}
