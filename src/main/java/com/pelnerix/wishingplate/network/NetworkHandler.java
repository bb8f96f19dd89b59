/*
 * Creates the mod's single channel and binds six message types to the fixed discriminators 0 to 5.
 * Five are handled on the server, and only PacketSyncEnergy on the client. INSTANCE stays null
 * until init runs, so init must run before any packet is sent. Both sides must register the same
 * numbers for the same classes.
 */
package com.pelnerix.wishingplate.network;

import com.pelnerix.wishingplate.Reference;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public final class NetworkHandler {

    public static SimpleNetworkWrapper INSTANCE;

    private NetworkHandler() {}

    public static void init() {
        INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(Reference.CHANNEL);
        INSTANCE.registerMessage(PacketOffer.Handler.class, PacketOffer.class,
                0, Side.SERVER);
        INSTANCE.registerMessage(PacketWish.Handler.class, PacketWish.class,
                1, Side.SERVER);
        INSTANCE.registerMessage(PacketSyncEnergy.Handler.class, PacketSyncEnergy.class,
                2, Side.CLIENT);
        INSTANCE.registerMessage(PacketOpenStorage.Handler.class, PacketOpenStorage.class,
                3, Side.SERVER);
        INSTANCE.registerMessage(PacketStorageAction.Handler.class, PacketStorageAction.class,
                4, Side.SERVER);
        INSTANCE.registerMessage(PacketPlateAction.Handler.class, PacketPlateAction.class,
                5, Side.SERVER);
    }
}
