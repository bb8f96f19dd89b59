// Plain stand-in of the Minecraft host: the server end of a player's connection: sends packets to the client and carries out the client's input.
package net.minecraft.network;

import net.minecraft.block.Block;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.S2FPacketSetSlot;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class NetHandlerPlayServer implements INetHandler {
    public final EntityPlayerMP field_147369_b;
    public NetHandlerPlayClient clientHandler;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        field_147369_b = player;
        player.field_71135_a = this;
    }

    /**
     * Hands the packet straight to the client handler within this call, where Minecraft queues it
     * on the network connection; clientHandler must be set before any packet is sent.
     */
    public void func_147359_a(Packet packet) { packet.func_148833_a(clientHandler); }

    private World world() { return field_147369_b.field_70170_p; }

    private void sync() {
        field_147369_b.field_71069_bz.func_75142_b();
        field_147369_b.field_71070_bA.func_75142_b();
    }

    private void useHeld(ItemStack stack) {
        int slot = field_147369_b.field_71071_by.field_70461_c;
        int size = stack.field_77994_a;
        ItemStack result = stack.func_77957_a(world(), field_147369_b);
        if (result != stack || result == null || result.field_77994_a != size) {
            field_147369_b.field_71071_by.field_70462_a[slot] = result == null || result.field_77994_a <= 0 ? null : result;
        }
    }

    /** Right click in the air. */
    public void processUseItem() {
        ItemStack held = field_147369_b.func_71045_bC();
        if (held != null) useHeld(held);
        sync();
    }

    /** Right click on a block face: onItemUse, then onItemRightClick when that returns false. */
    public void processBlockPlacement(int x, int y, int z, int side, float hx, float hy, float hz) {
        ItemStack held = field_147369_b.func_71045_bC();
        // The block's own onBlockActivated is never tried here, unlike Minecraft, which tries it
        // before the held item.
        if (held != null) {
            boolean used = held.func_77943_a(field_147369_b, world(), x, y, z, side, hx, hy, hz);
            if (held.field_77994_a <= 0) field_147369_b.field_71071_by.field_70462_a[field_147369_b.field_71071_by.field_70461_c] = null;
            else if (!used) useHeld(held);
        }
        sync();
    }

    /** Left click on a block: the interact event, then the held item's onBlockStartBreak, else the block breaks with its drops. */
    public void processLeftClickBlock(int x, int y, int z, int face) {
        World w = world();
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(field_147369_b, PlayerInteractEvent.Action.LEFT_CLICK_BLOCK, x, y, z, face, w))) {
            ItemStack held = field_147369_b.func_71045_bC();
            if (held == null || !held.func_77973_b().onBlockStartBreak(held, x, y, z, field_147369_b)) {
                Block b = w.func_147439_a(x, y, z);
                boolean creative = field_147369_b.field_71075_bZ.field_75098_d;
                // Any block with hardness zero or more breaks at once here, with drops unless
                // creative, where Minecraft's survival digging takes time.
                if (b != Blocks.field_150350_a && (creative || b.func_149712_f(w, x, y, z) >= 0)) w.func_147480_a(x, y, z, !creative);
            }
        }
        sync();
    }

    /** Left (attack) or right click on an entity, by entity id. */
    public void processUseEntity(int entityId, boolean attack) {
        Entity target = null;
        for (Object o : world().field_72996_f) if (((Entity) o).field_145783_c == entityId) target = (Entity) o;
        // No reach check is made here, unlike Minecraft, which ignores a target farther than six
        // blocks, or three when unseen.
        if (target != null) {
            ItemStack held = field_147369_b.func_71045_bC();
            if (!attack) field_147369_b.func_70998_m(target);
            else if (held == null || !held.func_77973_b().onLeftClickEntity(held, field_147369_b, target)) field_147369_b.func_71059_n(target);
        }
        sync();
    }

    public void processClickWindow(int windowId, int slot, int button, int mode) {
        if (field_147369_b.field_71070_bA.field_75152_c == windowId) {
            field_147369_b.field_71070_bA.func_75144_a(slot, button, mode, field_147369_b);
            field_147369_b.field_71070_bA.func_75142_b();
            func_147359_a(new S2FPacketSetSlot(-1, -1, field_147369_b.field_71071_by.func_70445_o()));
        }
    }

    public void processCloseWindow(int windowId) { field_147369_b.func_71128_l(); }
    public void processHeldItemChange(int slot) { if (slot >= 0 && slot < 9) field_147369_b.field_71071_by.field_70461_c = slot; }
    public void processSneak(boolean sneaking) { field_147369_b.func_70095_a(sneaking); }
    public void processLook(float yaw, float pitch) { field_147369_b.field_70177_z = yaw; field_147369_b.field_70125_A = pitch; }
}
