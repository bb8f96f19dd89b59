// Plain stand-in of the Minecraft host: a stack of items: count, metadata and NBT.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public final class ItemStack {
    public int field_77994_a;
    private Item item;
    private int itemDamage;
    public NBTTagCompound field_77990_d;

    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int count) { this(block, count, 0); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.field_77994_a = count;
        this.itemDamage = meta < 0 ? 0 : meta;
    }

    public static ItemStack func_77949_a(NBTTagCompound tag) {
        Item item = Item.func_150899_d(tag.func_74762_e("id"));
        if (item == null) return null;
        ItemStack s = new ItemStack(item, tag.func_74771_c("Count"), tag.func_74762_e("Damage"));
        if (tag.func_74764_b("tag")) s.field_77990_d = (NBTTagCompound) tag.func_74775_l("tag").func_74737_b();
        return s;
    }

    /**
     * Writes id and Damage as int tags, where the game writes them as shorts.
     */
    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74768_a("id", Item.func_150891_b(item));
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74768_a("Damage", itemDamage);
        if (field_77990_d != null) tag.func_74782_a("tag", field_77990_d.func_74737_b());
        return tag;
    }

    public Item func_77973_b() { return item; }
    public int func_77960_j() { return itemDamage; }
    public boolean func_77942_o() { return field_77990_d != null; }
    public NBTTagCompound func_77978_p() { return field_77990_d; }
    public void func_77982_d(NBTTagCompound tag) { field_77990_d = tag; }
    public int func_77976_d() { return item.func_77639_j(); }
    /**
     * The game also reports a damaged damageable stack as not stackable; this check uses only the
     * maximum stack size.
     */
    public boolean func_77985_e() { return func_77976_d() > 1; }

    public ItemStack func_77946_l() {
        ItemStack s = new ItemStack(item, field_77994_a, itemDamage);
        if (field_77990_d != null) s.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return s;
    }

    public ItemStack func_77979_a(int count) {
        ItemStack s = func_77946_l();
        s.field_77994_a = count;
        field_77994_a -= count;
        return s;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        if (a.field_77990_d == null) return b.field_77990_d == null;
        return a.field_77990_d.equals(b.field_77990_d);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.item == b.item && a.field_77994_a == b.field_77994_a && a.itemDamage == b.itemDamage && func_77970_a(a, b);
    }

    public boolean func_77969_a(ItemStack o) { return o != null && o.item == item && o.itemDamage == itemDamage; }

    public String func_82833_r() {
        if (field_77990_d != null && field_77990_d.func_74775_l("display").func_74764_b("Name")) {
            return field_77990_d.func_74775_l("display").func_74779_i("Name");
        }
        return item.func_77653_i(this);
    }

    /** The tooltip lines: display name, then the item's own addInformation lines. */
    public List<String> func_82840_a(EntityPlayer player, boolean advanced) {
        // Unlike the game, no advanced id line, enchantments, lore, attributes or durability are
        // added.
        List<String> list = new ArrayList<String>();
        list.add(func_82833_r());
        item.func_77624_a(this, player, list, advanced);
        return list;
    }

    public boolean func_77962_s() { return item.hasEffect(this, 0); }

    public ItemStack func_77957_a(World world, EntityPlayer player) { return item.func_77659_a(this, world, player); }

    public boolean func_77943_a(EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
        return item.func_77648_a(this, player, world, x, y, z, side, hx, hy, hz);
    }

    public boolean func_111282_a(EntityPlayer player, EntityLivingBase target) { return item.func_111207_a(this, player, target); }

    public static ItemStack func_77944_b(ItemStack s) { return s == null ? null : s.func_77946_l(); }

    @Override public String toString() { return field_77994_a + "x" + item + "@" + itemDamage + (field_77990_d != null ? field_77990_d : ""); }
}
