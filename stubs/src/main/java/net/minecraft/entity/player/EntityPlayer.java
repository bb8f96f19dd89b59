// Plain stand-in of the Minecraft host: a player: inventory, abilities, food, containers, item pickup and the FML player tick events.
package net.minecraft.entity.player;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container field_71069_bz;
    public Container field_71070_bA;
    protected FoodStats field_71100_bB = new FoodStats();
    public int field_71067_cb;
    private final String name;
    private final Map<Integer, ChunkCoordinates> beds = new HashMap<Integer, ChunkCoordinates>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        field_71069_bz = new ContainerPlayer(field_71071_by);
        field_71070_bA = field_71069_bz;
        func_70105_a(0.6F, 1.8F);
    }

    @Override public String func_70005_c_() { return name; }
    @Override public float func_70047_e() { return 1.62F; }

    public ItemStack func_71045_bC() { return field_71071_by.func_70448_g(); }
    public FoodStats func_71024_bL() { return field_71100_bB; }
    public void func_71023_q(int xp) { field_71067_cb += xp; }

    public EntityItem func_71019_a(ItemStack stack, boolean all) {
        if (stack == null || stack.field_77994_a == 0) return null;
        EntityItem ei = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3, field_70161_v, stack);
        ei.field_145804_b = 40;
        field_70170_p.func_72838_d(ei);
        return ei;
    }

    public ChunkCoordinates getBedLocation(int dimension) { return beds.get(dimension); }
    public void setSpawnChunk(ChunkCoordinates c, boolean forced, int dimension) { if (c == null) beds.remove(dimension); else beds.put(dimension, c); }

    /** Checks a respawn point: forced points need two free blocks; unforced ones need a bed, which this host has none of. */
    public static ChunkCoordinates func_71056_a(World world, ChunkCoordinates c, boolean forced) {
        if (!forced) return null;
        boolean free = !world.func_147439_a(c.field_71574_a, c.field_71572_b, c.field_71573_c).solid
                && !world.func_147439_a(c.field_71574_a, c.field_71572_b + 1, c.field_71573_c).solid;
        return free ? c : null;
    }

    public void openGui(Object mod, int id, World world, int x, int y, int z) {}

    /** The player's dig speed on a block: the held item's getDigSpeed where it can harvest the block, else 1 (bare hand). */
    public float getBreakSpeed(Block block, boolean unused, int meta, int x, int y, int z) {
        ItemStack held = func_71045_bC();
        return held == null || !held.func_77973_b().func_150897_b(block) ? 1.0F : held.func_77973_b().getDigSpeed(held, block, meta);
    }

    /** disableDamage keeps off all damage but what is allowed in creative mode. */
    @Override protected boolean immuneTo(DamageSource source) { return field_71075_bZ.field_75102_a && !source.func_76357_e(); }

    /** A hit with the held item (left click on an entity). */
    public void func_71059_n(Entity target) { target.func_70097_a(DamageSource.func_76365_a(this), 1.0F); }

    /** Right click on an entity: the held item's itemInteractionForEntity; an emptied stack leaves the hand. */
    public boolean func_70998_m(Entity target) {
        ItemStack held = func_71045_bC();
        if (held == null || !(target instanceof EntityLivingBase)) return false;
        boolean used = held.func_111282_a(this, (EntityLivingBase) target);
        if (held.field_77994_a <= 0) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = null;
        return used;
    }

    public void func_71053_j() {}

    /** Players do not move by motion (their position comes from input); they pick up what they touch. */
    @Override
    public void func_70071_h_() {
        FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        double mx = field_70159_w, my = field_70181_x, mz = field_70179_y;
        field_70159_w = field_70181_x = field_70179_y = 0;
        super.func_70071_h_();
        field_70159_w = mx; field_70181_x = my; field_70179_y = mz;
        if (!field_70170_p.field_72995_K && func_110143_aJ() > 0) {
            List list = field_70170_p.func_72872_a(Entity.class, field_70121_D.func_72314_b(1.0, 0.5, 1.0));
            for (Object o : list) if (o != this) ((Entity) o).func_70100_b_(this);
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Players are not removed when their death count ends; they wait for a respawn. */
    @Override protected void func_70609_aI() { if (field_70725_aQ < 20) field_70725_aQ++; }
}
