// Plain stand-in of the Minecraft host: an entity: position, motion, box, rotation, world and NBT save.
package net.minecraft.entity;

import java.util.Random;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityID;
    public final int field_145783_c = nextEntityID++;
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
    public boolean field_70128_L;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public int field_71093_bK;
    protected Random field_70146_Z = new Random();
    public float field_70143_R;
    public int field_70172_ad;
    protected DataWatcher field_70180_af = new DataWatcher();
    private NBTTagCompound customEntityData;
    private int fire;
    private boolean sneaking;

    public Entity(World world) {
        field_70170_p = world;
        if (world != null) field_71093_bK = world.field_73011_w.field_76574_g;
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    protected void func_70088_a() {}

    protected void func_70105_a(float width, float height) { field_70130_N = width; field_70131_O = height; func_70107_b(field_70165_t, field_70163_u, field_70161_v); }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
        float w = field_70130_N / 2.0F;
        field_70121_D.func_72324_b(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = x; field_70167_r = y; field_70166_s = z;
        field_70177_z = yaw; field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70106_y() { field_70128_L = true; }

    public void func_70071_h_() {
        field_70169_q = field_70165_t; field_70167_r = field_70163_u; field_70166_s = field_70161_v;
        if (fire > 0) fire--;
        // Unlike the real entity, whose base update does not move it, this adds the motion
        // straight to the position with no block collision, and burning only counts down, with no
        // fire damage.
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
    }

    public float func_70032_d(Entity e) { return (float) Math.sqrt(func_70068_e(e)); }
    public double func_70068_e(Entity e) {
        double dx = field_70165_t - e.field_70165_t, dy = field_70163_u - e.field_70163_u, dz = field_70161_v - e.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public String func_70005_c_() {
        String id = EntityList.func_75621_b(this);
        return StatCollector.func_74838_a("entity." + (id == null ? "generic" : id) + ".name");
    }

    public boolean func_70039_c(NBTTagCompound tag) {
        String id = EntityList.func_75621_b(this);
        if (field_70128_L || id == null) return false;
        tag.func_74778_a("id", id);
        func_70109_d(tag);
        return true;
    }

    public void func_70109_d(NBTTagCompound tag) {
        NBTTagList pos = new NBTTagList();
        pos.func_74742_a(new NBTTagDouble(field_70165_t));
        pos.func_74742_a(new NBTTagDouble(field_70163_u));
        pos.func_74742_a(new NBTTagDouble(field_70161_v));
        tag.func_74782_a("Pos", pos);
        // Rotation is saved as two float tags here; the real entity saves a Rotation list and also
        // Motion, Fire, FallDistance, OnGround and a UUID.
        tag.func_74776_a("Yaw", field_70177_z);
        tag.func_74776_a("Pitch", field_70125_A);
        tag.func_74768_a("Dimension", field_71093_bK);
        if (customEntityData != null) tag.func_74782_a("ForgeData", customEntityData.func_74737_b());
        func_70014_b(tag);
    }

    public void func_70020_e(NBTTagCompound tag) {
        NBTTagList pos = tag.func_150295_c("Pos", 6);
        func_70012_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2), tag.func_74760_g("Yaw"), tag.func_74760_g("Pitch"));
        field_71093_bK = tag.func_74762_e("Dimension");
        if (tag.func_74764_b("ForgeData")) customEntityData = tag.func_74775_l("ForgeData");
        func_70037_a(tag);
    }

    protected void func_70014_b(NBTTagCompound tag) {}
    protected void func_70037_a(NBTTagCompound tag) {}

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }
    public boolean func_70027_ad() { return fire > 0; }
    public void func_70066_B() { fire = 0; }

    /**
     * Sneaking is a plain field here; the real entity keeps it as a bit of data-watcher index 0,
     * which is synced to clients.
     */
    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean s) { sneaking = s; }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public Vec3 func_70040_Z() {
        float yc = MathHelper.func_76134_b(-field_70177_z * 0.017453292F - (float) Math.PI);
        float ys = MathHelper.func_76126_a(-field_70177_z * 0.017453292F - (float) Math.PI);
        float pc = -MathHelper.func_76134_b(-field_70125_A * 0.017453292F);
        float ps = MathHelper.func_76126_a(-field_70125_A * 0.017453292F);
        return Vec3.func_72443_a(ys * pc, ps, yc * pc);
    }

    public DataWatcher func_70096_w() { return field_70180_af; }

    public void func_145747_a(IChatComponent chat) {}

    public void func_85030_a(String sound, float volume, float pitch) { field_70170_p.func_72956_a(this, sound, volume, pitch); }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    /** Called when this entity's box touches a player's. */
    public void func_70100_b_(net.minecraft.entity.player.EntityPlayer player) {}

    @Override public String toString() {
        return getClass().getSimpleName() + "#" + field_145783_c + "(" + field_70165_t + ", " + field_70163_u + ", " + field_70161_v + ")";
    }
}
