// Plain stand-in of the Minecraft host: a container of slots: clicks, shift-click merging and change detection sent to its listeners.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List field_75151_b = new ArrayList();
    public List<ItemStack> field_75153_a = new ArrayList<ItemStack>();
    public int field_75152_c;
    protected List field_75149_d = new ArrayList();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    public Slot func_75139_a(int i) { return (Slot) field_75151_b.get(i); }

    public void func_75132_a(ICrafting listener) {
        field_75149_d.add(listener);
        List<ItemStack> all = func_75138_a();
        for (int i = 0; i < all.size(); i++) field_75153_a.set(i, ItemStack.func_77944_b(all.get(i)));
        listener.func_71110_a(this, all);
    }

    /** The stacks in the slots, in slot order. */
    public List<ItemStack> func_75138_a() {
        List<ItemStack> all = new ArrayList<ItemStack>();
        for (int i = 0; i < field_75151_b.size(); i++) all.add(func_75139_a(i).func_75211_c());
        return all;
    }

    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = func_75139_a(i).func_75211_c();
            if (!ItemStack.func_77989_b(field_75153_a.get(i), now)) {
                field_75153_a.set(i, ItemStack.func_77944_b(now));
                for (Object l : field_75149_d) ((ICrafting) l).func_71111_a(this, i, ItemStack.func_77944_b(now));
            }
        }
    }

    public void func_75141_a(int slot, ItemStack stack) { func_75139_a(slot).func_75215_d(stack); }

    public abstract boolean func_75145_c(EntityPlayer player);

    /**
     * The game's base version returns the slot's stack; this stub returns null, so shift-click
     * moves nothing unless a subclass overrides it.
     */
    public ItemStack func_82846_b(EntityPlayer player, int index) { return null; }

    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (inv.func_70445_o() != null) {
            if (!player.field_70170_p.field_72995_K) player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(null);
        }
    }

    /** A click on a slot: mode 0 picks up or puts down (button 0 all, 1 half or one), mode 1 is shift-click. */
    public ItemStack func_75144_a(int slotId, int button, int mode, EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        // Drops the whole held stack on either button, whereas the game drops a single item on
        // button 1.
        if (slotId == -999) {
            if (inv.func_70445_o() != null && !player.field_70170_p.field_72995_K) player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(null);
            return null;
        }
        if (slotId < 0 || slotId >= field_75151_b.size()) return null;
        Slot slot = func_75139_a(slotId);
        // Modes other than 1 act as mode 0, and shift-click runs once, where the game repeats it
        // while the slot keeps the same item.
        if (mode == 1) return func_82846_b(player, slotId);
        ItemStack held = inv.func_70445_o(), in = slot.func_75211_c();
        if (held == null) {
            if (in != null && slot.func_82869_a(player)) {
                int n = button == 0 ? in.field_77994_a : (in.field_77994_a + 1) / 2;
                ItemStack taken = slot.func_75209_a(n);
                inv.func_70437_b(taken);
                if (slot.func_75211_c() != null && slot.func_75211_c().field_77994_a == 0) slot.func_75215_d(null);
                slot.func_75218_e();
            }
        } else if (slot.func_75214_a(held)) {
            int limit = Math.min(slot.func_75219_a(), held.func_77976_d());
            if (in == null) {
                int n = Math.min(button == 0 ? held.field_77994_a : 1, limit);
                slot.func_75215_d(held.func_77979_a(n));
                if (held.field_77994_a == 0) inv.func_70437_b(null);
            } else if (in.func_77969_a(held) && ItemStack.func_77970_a(in, held)) {
                int n = Math.min(button == 0 ? held.field_77994_a : 1, limit - in.field_77994_a);
                if (n > 0) {
                    held.field_77994_a -= n;
                    in.field_77994_a += n;
                    if (held.field_77994_a == 0) inv.func_70437_b(null);
                    slot.func_75218_e();
                }
            } else if (held.field_77994_a <= limit) {
                slot.func_75215_d(held);
                inv.func_70437_b(in);
            }
        }
        return in;
    }

    /** Moves stack into slots [start, end): first onto equal stacks, then into empty slots. True when any moved. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            for (int k = 0; k < end - start && stack.field_77994_a > 0; k++) {
                Slot slot = func_75139_a(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.func_75211_c();
                if (in == null || !in.func_77969_a(stack) || !ItemStack.func_77970_a(in, stack)) continue;
                int room = Math.min(stack.func_77976_d(), slot.func_75219_a()) - in.field_77994_a;
                int n = Math.min(room, stack.field_77994_a);
                if (n > 0) {
                    in.field_77994_a += n;
                    stack.field_77994_a -= n;
                    slot.func_75218_e();
                    moved = true;
                }
            }
        }
        // Unlike the game, which puts the whole rest into the first empty slot, this checks
        // func_75214_a and caps each empty slot at its limit.
        for (int k = 0; k < end - start && stack.field_77994_a > 0; k++) {
            Slot slot = func_75139_a(reverse ? end - 1 - k : start + k);
            if (slot.func_75211_c() != null || !slot.func_75214_a(stack)) continue;
            int n = Math.min(stack.field_77994_a, slot.func_75219_a());
            slot.func_75215_d(stack.func_77979_a(n));
            moved = true;
        }
        return moved;
    }
}
