/*
 * Handles, on the server, an offer request that carries no data; everything is read from the
 * sender's open ContainerWishingPlate. A plate and an offered stack must both be present. The
 * stack's registry name and damage are looked up in OfferRegistry, and the unit value times the
 * count is added to the plate's energy. The offer slot is then emptied, and a PacketSyncEnergy
 * reply carries the new total and a message.
 */
package com.pelnerix.wishingplate.network;

import com.pelnerix.wishingplate.gui.ContainerWishingPlate;
import com.pelnerix.wishingplate.logic.WishLogic;
import com.pelnerix.wishingplate.registry.OfferRegistry;
import com.pelnerix.wishingplate.util.EnergyHelper;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** C->S：上供（能量轉換，不丟物品） */
public class PacketOffer implements IMessage {

    @Override public void fromBytes(ByteBuf buf) {}
    @Override public void toBytes(ByteBuf buf) {}

    public static class Handler implements IMessageHandler<PacketOffer, IMessage> {
        @Override
        public IMessage onMessage(PacketOffer msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // A sender without this container open gets no reply, and nothing changes.
            if (!(player.field_71070_bA instanceof ContainerWishingPlate)) return null;
            ContainerWishingPlate container = (ContainerWishingPlate) player.field_71070_bA;

            ItemStack plate = container.getPlate();
            ItemStack offer = container.getOfferStack();
            if (plate == null || offer == null) return null;

            String name = Item.field_150901_e.func_148750_c(offer.func_77973_b());
            int meta = offer.func_77960_j();
            if (!OfferRegistry.has(name, meta)) {
                // A rejected item stays in the slot, and the reply still resends the current
                // energy.
                return new PacketSyncEnergy(EnergyHelper.get(plate), "此物品無法上供。");
            }
            int unit = OfferRegistry.value(name, meta);
            // Multiplied as a long, so 5 per item for 64 items gives 320, and large products do
            // not wrap as they would in an int.
            long gained = WishLogic.offerEnergy(unit, offer.field_77994_a);
            EnergyHelper.add(plate, gained);

            // 物品不見，只回饋能量
            container.setOfferStack(null);
            container.func_75142_b();
            return new PacketSyncEnergy(EnergyHelper.get(plate),
                    "上供獲得 " + gained + " 能量。", PacketSyncEnergy.FX_OFFER);
        }
    }
}
