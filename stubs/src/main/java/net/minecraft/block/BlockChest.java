// Plain stand-in of the Minecraft host: the chest block, which holds a TileEntityChest.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

public class BlockChest extends Block {
    @Override public boolean hasTileEntity(int meta) { return true; }
    @Override public TileEntity createTileEntity(World world, int meta) { return new TileEntityChest(); }
}
