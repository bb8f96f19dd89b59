// Plain stand-in of the Minecraft host: the chest block, which holds a TileEntityChest and drops its contents when replaced.
package net.minecraft.block;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

public class BlockChest extends Block {
    @Override public boolean hasTileEntity(int meta) { return true; }
    @Override public TileEntity createTileEntity(World world, int meta) { return new TileEntityChest(); }

    @Override public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        TileEntityChest chest = (TileEntityChest) world.func_147438_o(x, y, z);
        if (chest == null) return;
        for (int i = 0; i < chest.func_70302_i_(); i++) {
            ItemStack s = chest.func_70301_a(i);
            if (s != null) world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, s));
        }
    }
}
