package com.pelnerix.wishingplate.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Liquid Orb, the Sponge's fluid capture. Right-click a face to re-place the
 * stored fluid (water or lava) back into the world, one block per use; when
 * all uses are spent, the orb is consumed.
 */
public class ItemLiquidOrb extends Item {

    public static final int FLUID_WATER = 0;
    public static final int FLUID_LAVA = 1;

    private static final String TAG_FLUID = "fluid";
    private static final String TAG_USES = "uses";

    public ItemLiquidOrb() {
        // Max stack size is 1, so shrinking the stack on the last use removes the orb.
        this.func_77625_d(1);
        this.func_77655_b("wishingplate.liquid_orb");
        this.func_111206_d("wishingplate:liquid_orb");
        this.func_77637_a(CreativeTabs.field_78026_f);
    }

    /** Create a liquid orb holding {@code uses} blocks of the given fluid. */
    public static ItemStack create(Item orbItem, int fluid, int uses) {
        ItemStack orb = new ItemStack(orbItem, 1, 0);
        NBTTagCompound root = new NBTTagCompound();
        root.func_74768_a(TAG_FLUID, fluid);
        root.func_74768_a(TAG_USES, uses);
        orb.func_77982_d(root);
        return orb;
    }

    /**
     * A stack without a tag reads as 0 uses and, through getFluid, as water.
     */
    public static int getUses(ItemStack orb) {
        return (orb != null && orb.func_77942_o()) ? orb.func_77978_p().func_74762_e(TAG_USES) : 0;
    }

    public static int getFluid(ItemStack orb) {
        return (orb != null && orb.func_77942_o()) ? orb.func_77978_p().func_74762_e(TAG_FLUID) : FLUID_WATER;
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world,
            int x, int y, int z, int side, float hx, float hy, float hz) {
        // Only the server places fluid; a tag-less orb does nothing.
        if (world.field_72995_K || !stack.func_77942_o()) return false;
        int uses = getUses(stack);
        if (uses <= 0) return false;

        // Place into the air one step away from the clicked face.
        int px = x, py = y, pz = z;
        // Side numbers map to faces: 0 below, 1 above, 2 and 3 toward -z and +z, 4 and 5 toward -x
        // and +x.
        switch (side) {
            case 0: py -= 1; break;
            case 1: py += 1; break;
            case 2: pz -= 1; break;
            case 3: pz += 1; break;
            case 4: px -= 1; break;
            case 5: px += 1; break;
            default: break;
        }
        // Only an empty cell takes the fluid; otherwise no use is spent.
        if (!world.func_147437_c(px, py, pz)) return false;

        Block fluid = (getFluid(stack) == FLUID_LAVA) ? Blocks.field_150356_k : Blocks.field_150358_i;
        world.func_147465_d(px, py, pz, fluid, 0, 3);

        uses--;
        // On the last use the stack shrinks instead of storing 0 uses. An orb with 3 uses gives
        // exactly three placements.
        if (uses <= 0) {
            stack.field_77994_a--;          // orb spent
        } else {
            stack.func_77978_p().func_74768_a(TAG_USES, uses);
        }
        player.field_71071_by.func_70296_d();
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        String name = getFluid(stack) == FLUID_LAVA ? "§c岩漿" : "§b水";
        list.add(name + " §7液態球");
        list.add("§7剩餘 " + getUses(stack) + " 次（右鍵放出一格）");
    }
}
