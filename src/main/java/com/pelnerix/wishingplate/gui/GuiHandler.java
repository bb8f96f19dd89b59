/*
 * Maps the three plate screen ids to their screens. The server side builds the Container and the
 * client the matching Gui, each made for the opening player. World and coordinates are ignored,
 * and an unknown id yields null on both sides.
 */
package com.pelnerix.wishingplate.gui;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * 星盤介面分派：0 主介面、1 星盤倉庫、2 星盤複製。
 * 伺服端回傳 Container，客戶端回傳對應的 Gui。
 */
public class GuiHandler implements IGuiHandler {

    /**
     * Each id must pick the same screen in both switches, or the client's Gui and the server's
     * Container would not match.
     */
    public static final int GUI_PLATE = 0;
    public static final int GUI_STORAGE = 1;
    public static final int GUI_COPY = 2;

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
            case GUI_PLATE: return new ContainerWishingPlate(player);
            case GUI_STORAGE: return new ContainerStorage(player);
            case GUI_COPY: return new ContainerCopy(player);
            default: return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
            case GUI_PLATE: return new GuiWishingPlate(player);
            case GUI_STORAGE: return new GuiStorage(player);
            case GUI_COPY: return new GuiCopy(player);
            default: return null;
        }
    }
}
