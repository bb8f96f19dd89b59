package com.pelnerix.wishingplate.network;

import com.pelnerix.wishingplate.gui.ContainerWishingPlate;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

/**
 * S→C — syncs the stored energy to the open Wishing Plate GUI on the client,
 * optionally shows a chat line and plays a sound/particle effect.
 */
public class PacketSyncEnergy implements IMessage {

    public static final int FX_NONE = 0;       // Plain sync, no effect.
    public static final int FX_OFFER = 1;      // Offering accepted: orb sound.
    public static final int FX_WISH_OK = 2;    // Wish fulfilled: level-up sound + particles.
    public static final int FX_WISH_FAIL = 3;  // Wish failed: fizz sound.

    /**
     * Written as an 8-byte long.
     */
    public long energy;
    /** Optional chat line (already formatted with color codes). Empty = skip. */
    public String message;
    /** Effect to play on the client (one of the FX_* values). */
    public int effect;

    public PacketSyncEnergy() {
    }

    public PacketSyncEnergy(long energy, String message) {
        this(energy, message, FX_NONE);
    }

    /**
     * A null message is stored as "", so toBytes always has a string to encode.
     */
    public PacketSyncEnergy(long energy, String message, int effect) {
        this.energy = energy;
        this.message = message == null ? "" : message;
        this.effect = effect;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The layout is a long energy, an int byte length, the UTF-8 bytes, then an int effect.
        // This order must match toBytes exactly.
        this.energy = buf.readLong();
        // The length counts UTF-8 bytes, not characters. For example, "§a" is 3 bytes, because §
        // takes two.
        int len = buf.readInt();
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        this.message = new String(bytes, StandardCharsets.UTF_8);
        this.effect = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(energy);
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        buf.writeInt(effect);
    }

    public static class Handler implements IMessageHandler<PacketSyncEnergy, IMessage> {

        @Override
        public IMessage onMessage(PacketSyncEnergy msg, MessageContext ctx) {
            // Client side: update GUI, show chat, play effect.
            EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
            // When there is no client player yet, the whole packet is dropped, including the
            // energy update.
            if (player == null) {
                return null;
            }

            // Mirror the stored energy into the open plate GUI.
            if (player.field_71070_bA instanceof ContainerWishingPlate) {
                ((ContainerWishingPlate) player.field_71070_bA).clientEnergy = msg.energy;
            }

            // Chat message (if any).
            if (msg.message != null && msg.message.length() > 0) {
                // The line is shown as sent. The server has already added its color codes.
                player.func_145747_a(new ChatComponentText(msg.message));
            }

            // Client-local sound + particles.
            playEffect(player, msg.effect);
            return null;
        }

        /** Play the effect: client-local sound + particles. */
        private void playEffect(EntityPlayer player, int effect) {
            // Unknown codes play nothing, and so does FX_NONE.
            switch (effect) {
                case FX_OFFER:
                    player.func_85030_a("random.orb", 0.6F, 1.4F);
                    break;
                case FX_WISH_OK:
                    player.func_85030_a("random.levelup", 0.8F, 1.0F);
                    spawnSuccessParticles(player);
                    break;
                case FX_WISH_FAIL:
                    player.func_85030_a("random.fizz", 0.5F, 1.2F);
                    break;
                default:
                    break;
            }
        }

        /** Wishing complete, spray particles out. */
        private void spawnSuccessParticles(EntityPlayer player) {
            Random r = player.field_70170_p.field_73012_v;
            // 24 particles are placed within ±0.6 blocks of the player horizontally and 0 to 2
            // blocks above the feet.
            for (int i = 0; i < 24; i++) {
                double ox = (r.nextDouble() - 0.5) * 1.2;
                double oy = r.nextDouble() * 2.0;
                double oz = (r.nextDouble() - 0.5) * 1.2;
                player.field_70170_p.func_72869_a("happyVillager",
                        player.field_70165_t + ox, player.field_70163_u + oy, player.field_70161_v + oz, 0, 0, 0);
            }
            // 12 portal particles start 1 to 2 blocks up. Each one moves outward along its own
            // horizontal offset, with 0.2 upward speed.
            for (int i = 0; i < 12; i++) {
                double ox = r.nextDouble() - 0.5;
                double oz = r.nextDouble() - 0.5;
                player.field_70170_p.func_72869_a("portal",
                        player.field_70165_t + ox, player.field_70163_u + 1.0 + r.nextDouble(), player.field_70161_v + oz,
                        ox, 0.2, oz);
            }
        }
    }
}
