// Plain stand-in of the Minecraft host: an item type with its registry, numeric ids, use hooks and Forge's hooks.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();
    static final Map<Block, Item> BLOCK_ITEMS = new HashMap<Block, Item>();

    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    private String unlocalizedName = "";
    /** Per-metadata name parts for items with subtypes (coal, dye, skull). */
    protected String[] subNames;

    public static int func_150891_b(Item item) { return item == null ? 0 : field_150901_e.func_148757_b(item); }
    public static Item func_150899_d(int id) { return (Item) field_150901_e.func_148754_a(id); }
    public static Item func_150898_a(Block block) { return BLOCK_ITEMS.get(block); }
    public static int nextFreeId() { return field_150901_e.nextId(4096); }

    public Item func_77625_d(int max) { field_77777_bU = max; return this; }
    /**
     * Ignored here; the game stores the maximum damage.
     */
    public Item func_77656_e(int max) { return this; }
    public Item func_77627_a(boolean subtypes) { field_77787_bX = subtypes; return this; }
    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public Item func_77637_a(CreativeTabs tab) { return this; }
    public Item func_111206_d(String texture) { return this; }
    public int func_77639_j() { return field_77777_bU; }
    public void setHarvestLevel(String tool, int level) {}

    /**
     * The game's base item ignores metadata here and leaves per-meta names to subclasses; this
     * stub appends subNames[meta].
     */
    public String func_77667_c(ItemStack stack) {
        int meta = stack.func_77960_j();
        if (subNames != null && meta >= 0 && meta < subNames.length) return "item." + unlocalizedName + "." + subNames[meta];
        return "item." + unlocalizedName;
    }
    public String func_77653_i(ItemStack stack) { return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim(); }

    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) { return false; }
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) { return stack; }
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {}
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {}
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target) { return false; }
    public boolean func_150897_b(Block block) { return false; }
    public float func_150893_a(ItemStack stack, Block block) { return 1.0F; }

    /**
     * The game's base version lists only metadata 0; this one lists every sub-name when subtypes
     * are on.
     */
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        int n = field_77787_bX && subNames != null ? subNames.length : 1;
        for (int i = 0; i < n; i++) list.add(new ItemStack(item, 1, i));
    }

    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) { return false; }
    public float getDigSpeed(ItemStack stack, Block block, int meta) { return func_150893_a(stack, block); }
    public boolean onBlockStartBreak(ItemStack stack, int x, int y, int z, EntityPlayer player) { return false; }
    /**
     * Always false here, while the game shows the glint for enchanted stacks.
     */
    public boolean hasEffect(ItemStack stack, int pass) { return false; }

    @Override public String toString() { return "Item{" + field_150901_e.func_148750_c(this) + "}"; }
}
