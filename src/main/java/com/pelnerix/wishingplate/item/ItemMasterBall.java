/*
 * Holds one captured entity or block in a ball stack's NBT and releases it back into the world.
 * The factories build a new single-item stack whose tag holds a kind code plus the payload.
 * getKind reads that code and reports empty when the stack or its tag is missing. Release works
 * two ways: right-clicking in the air spawns the entity or places the block about two blocks along
 * the look direction, and right-clicking a block face places a stored block in the neighbouring
 * cell. Both run only on the server, and placing a block needs an air cell. placeBlock then
 * restores the block and its tile data, and consume lowers the stack size. The tooltip and glint
 * are both derived from the kind.
 */
package com.pelnerix.wishingplate.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The Master Ball. One item, three mutually exclusive states stored in NBT:
 * <ul>
 *   <li>EMPTY  — holds nothing</li>
 *   <li>ENTITY — a captured creature</li>
 *   <li>BLOCK  — a captured block (with meta and tile entity data)</li>
 * </ul>
 * Right-click releases the stored content back into the world (the ball is
 * consumed).
 */
public class ItemMasterBall extends Item {

    public static final int KIND_EMPTY = 0;
    public static final int KIND_ENTITY = 1;
    public static final int KIND_BLOCK = 2;

    private static final String TAG_KIND = "kind";
    private static final String TAG_LABEL = "label";
    private static final String TAG_ENTITY = "ent";       // EntityList save NBT
    private static final String TAG_BLOCKID = "blkName";
    private static final String TAG_BLOCKMETA = "blkMeta";
    private static final String TAG_TILE = "tile";

    public ItemMasterBall() {
        this.func_77625_d(1); // filled balls do NOT stack
        this.func_77655_b("wishingplate.master_ball");
        this.func_111206_d("wishingplate:master_ball");
        this.func_77637_a(CreativeTabs.field_78026_f);
    }

    // ---- factories ----

    /** Create a ball holding a captured entity (full round-trip NBT). */
    public static ItemStack createEntityBall(Item ballItem, Entity entity) {
        ItemStack ball = new ItemStack(ballItem, 1, 0);
        NBTTagCompound root = new NBTTagCompound();
        NBTTagCompound ent = new NBTTagCompound();
        // The entity writes its own id and state here, and EntityList uses them at release to
        // rebuild the same type of entity.
        entity.func_70039_c(ent);                 // writes "id" + data
        root.func_74782_a(TAG_ENTITY, ent);
        root.func_74768_a(TAG_KIND, KIND_ENTITY);
        root.func_74778_a(TAG_LABEL, entity.func_70005_c_());
        ball.func_77982_d(root);
        return ball;
    }

    /** Create a ball holding a captured block (id + meta + TileEntity NBT). */
    public static ItemStack createBlockBall(Item ballItem, World world, int x, int y, int z) {
        Block block = world.func_147439_a(x, y, z);
        int meta = world.func_72805_g(x, y, z);
        ItemStack ball = new ItemStack(ballItem, 1, 0);
        NBTTagCompound root = new NBTTagCompound();
        root.func_74768_a(TAG_KIND, KIND_BLOCK);
        // The block is stored by its registry name, not a numeric id. placeBlock looks it up by
        // this name, and if the name is not found, nothing is placed, but the caller still
        // consumes the ball.
        root.func_74778_a(TAG_BLOCKID, Block.field_149771_c.func_148750_c(block));
        root.func_74768_a(TAG_BLOCKMETA, meta);
        // Label is the display name of the block's item form.
        String label = new ItemStack(block, 1, meta).func_82833_r();
        root.func_74778_a(TAG_LABEL, label);
        TileEntity te = world.func_147438_o(x, y, z);
        if (te != null) {
            NBTTagCompound tile = new NBTTagCompound();
            te.func_145841_b(tile);               // captures inventory/stored items
            root.func_74782_a(TAG_TILE, tile);
        }
        ball.func_77982_d(root);
        return ball;
    }

    public static int getKind(ItemStack ball) {
        return (ball != null && ball.func_77942_o()) ? ball.func_77978_p().func_74762_e(TAG_KIND) : KIND_EMPTY;
    }

    // ---- release (right-click with a filled ball) ----

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        if (world.field_72995_K || !stack.func_77942_o()) return stack;
        int kind = getKind(stack);
        // Only the horizontal parts of the look vector are used, at the height of the player's
        // feet. For example, a player at x=10.3 looking straight along +x gets px=12.3.
        double px = player.field_70165_t + player.func_70040_Z().field_72450_a * 2.0;
        double py = player.field_70163_u;
        double pz = player.field_70161_v + player.func_70040_Z().field_72449_c * 2.0;

        if (kind == KIND_ENTITY) {
            NBTTagCompound ent = stack.func_77978_p().func_74775_l(TAG_ENTITY);
            Entity e = EntityList.func_75615_a(ent, world);
            if (e != null) {
                e.func_70012_b(px, py, pz, player.field_70177_z, 0.0f);
                world.func_72838_d(e);
            }
            // Runs whether or not the entity could be recreated, so a null result still uses up
            // the ball.
            consume(player, stack);
        } else if (kind == KIND_BLOCK) {
            // Math.floor rounds negative coordinates down, so -0.5 becomes block -1, whereas a
            // plain cast would give 0.
            int bx = (int) Math.floor(px), by = (int) Math.floor(py), bz = (int) Math.floor(pz);
            // As with a clicked face, the cell must be air; otherwise the ball is kept.
            if (!world.func_147437_c(bx, by, bz)) return stack;
            placeBlock(world, stack, bx, by, bz);
            consume(player, stack);
        }
        // KIND_EMPTY: do nothing
        return stack;
    }

    // ---- release onto the world (right-click a block face) ----

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world,
            int x, int y, int z, int side, float hx, float hy, float hz) {
        if (world.field_72995_K || getKind(stack) != KIND_BLOCK) return false;
        int px = x, py = y, pz = z;
        // Side codes 0 to 5 step -y, +y, -z, +z, -x and +x. For example, clicking the top face (1)
        // of a block at y=64 targets y=65.
        switch (side) {
            case 0: py -= 1; break;
            case 1: py += 1; break;
            case 2: pz -= 1; break;
            case 3: pz += 1; break;
            case 4: px -= 1; break;
            case 5: px += 1; break;
            default: break;
        }
        if (!world.func_147437_c(px, py, pz)) return false;
        placeBlock(world, stack, px, py, pz);
        consume(player, stack);
        return true;
    }

    private void placeBlock(World world, ItemStack stack, int x, int y, int z) {
        NBTTagCompound root = stack.func_77978_p();
        Block block = (Block) Block.field_149771_c.func_82594_a(root.func_74779_i(TAG_BLOCKID));
        if (block == null) return;
        world.func_147465_d(x, y, z, block, root.func_74762_e(TAG_BLOCKMETA), 3);
        if (root.func_74764_b(TAG_TILE)) {
            TileEntity te = world.func_147438_o(x, y, z);
            if (te != null) {
                // The tag is copied so the ball's stored data stays unchanged. Its coordinates are
                // overwritten so the tile entity loads at the new position and not the one it was
                // captured from.
                NBTTagCompound tile = (NBTTagCompound) root.func_74781_a(TAG_TILE).func_74737_b();
                tile.func_74768_a("x", x);
                tile.func_74768_a("y", y);
                tile.func_74768_a("z", z);
                te.func_145839_a(tile);           // generic restore (inventory etc.)
            }
        }
    }

    private void consume(EntityPlayer player, ItemStack stack) {
        // Stack size drops by one. Because the item's stack limit is one, this leaves a stack of
        // zero.
        stack.field_77994_a--;
        player.field_70170_p.func_72956_a(player, "random.pop", 0.6F, 1.0F);
    }

    // ---- tooltip + shimmer ----

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        int kind = getKind(stack);
        if (kind == KIND_EMPTY) {
            list.add("§8空的大師球");
            return;
        }
        // Both factories write this label: the entity's name or the display name of the block's
        // item form.
        String label = stack.func_77978_p().func_74779_i(TAG_LABEL);
        if (kind == KIND_ENTITY) {
            list.add("§a生物：" + label);
        } else {
            list.add("§b方塊：" + label);
        }
        list.add("§7右鍵放出（球消失）");
    }

    @Override
    public boolean hasEffect(ItemStack stack, int pass) {
        // Any filled ball, entity or block, shows the enchantment glint.
        return getKind(stack) != KIND_EMPTY;
    }
}
