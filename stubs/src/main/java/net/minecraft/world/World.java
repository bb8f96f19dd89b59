// Plain stand-in of the Minecraft host: a world: chunked blocks and metadata, tile entities, entities, ray traces, time and saved data.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.MapStorage;

/**
 * Keeps blocks in chunks that the provider's chunk provider makes on first access and that are
 * cached by packed x,z, tile entities by packed position, and entities in lists that one update
 * pass ticks and prunes; outside y 0 to 255, reads give the default block or 0 and writes return
 * false.
 */
public abstract class World {
    public final boolean field_72995_K;
    public List field_72996_f = new ArrayList();
    public List field_73010_i = new ArrayList();
    public List field_73007_j = new ArrayList();
    public List<TileEntity> field_147482_g = new ArrayList<TileEntity>();
    public Random field_73012_v = new Random();
    public final WorldProvider field_73011_w;
    public MapStorage perWorldStorage;
    protected IChunkProvider field_73020_y;
    private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private long totalTime;
    private final long seed;
    private final ChunkCoordinates spawn = new ChunkCoordinates(0, 4, 0);

    protected World(WorldProvider provider, int dimension, long seed, boolean remote, File saveDir) {
        this.field_72995_K = remote;
        this.field_73011_w = provider;
        this.seed = seed;
        provider.field_76574_g = dimension;
        provider.func_76558_a(this);
        this.field_73020_y = func_72970_h();
        this.perWorldStorage = new MapStorage(saveDir == null ? null : new File(saveDir, "data"));
    }

    protected IChunkProvider func_72970_h() { return field_73011_w.func_76555_c(); }

    private static long chunkKey(int cx, int cz) { return ((long) cx << 32) | (cz & 0xFFFFFFFFL); }
    private static long posKey(int x, int y, int z) { return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF); }

    public Chunk func_72964_e(int cx, int cz) {
        long k = chunkKey(cx, cz);
        Chunk c = chunks.get(k);
        if (c == null) { c = field_73020_y.func_73154_d(cx, cz); chunks.put(k, c); }
        return c;
    }

    public Block func_147439_a(int x, int y, int z) {
        if (y < 0 || y >= 256) return Blocks.field_150350_a;
        return func_72964_e(x >> 4, z >> 4).func_150810_a(x & 15, y, z & 15);
    }

    public int func_72805_g(int x, int y, int z) {
        if (y < 0 || y >= 256) return 0;
        return func_72964_e(x >> 4, z >> 4).func_76628_c(x & 15, y, z & 15);
    }

    /**
     * The flags argument is ignored, so no neighbour or client updates follow, unlike the game,
     * where flags 1 and 2 select those.
     */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        if (y < 0 || y >= 256) return false;
        Block old = func_147439_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        func_72964_e(x >> 4, z >> 4).setBlock(x & 15, y, z & 15, block, meta);
        if (!field_72995_K) old.func_149749_a(this, x, y, z, old, oldMeta);
        func_147475_p(x, y, z);
        if (block.hasTileEntity(meta)) func_147455_a(x, y, z, block.createTileEntity(this, meta));
        return true;
    }

    public boolean func_147449_b(int x, int y, int z, Block block) { return func_147465_d(x, y, z, block, 0, 3); }
    public boolean func_147468_f(int x, int y, int z) { return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3); }

    /**
     * Here too flags is ignored and no neighbours are told of the change.
     */
    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        if (y < 0 || y >= 256) return false;
        func_72964_e(x >> 4, z >> 4).func_76589_b(x & 15, y, z & 15, meta);
        return true;
    }

    public boolean func_147437_c(int x, int y, int z) { return func_147439_a(x, y, z) == Blocks.field_150350_a; }

    public TileEntity func_147438_o(int x, int y, int z) { return tiles.get(posKey(x, y, z)); }

    public void func_147475_p(int x, int y, int z) {
        TileEntity old = tiles.remove(posKey(x, y, z));
        if (old != null) old.func_145843_s();
    }

    public void func_147455_a(int x, int y, int z, TileEntity te) {
        te.field_145851_c = x; te.field_145848_d = y; te.field_145849_e = z;
        tiles.put(posKey(x, y, z), te);
        field_147482_g.add(te);
    }

    public boolean func_147480_a(int x, int y, int z, boolean drop) {
        Block b = func_147439_a(x, y, z);
        if (b == Blocks.field_150350_a) return false;
        if (drop) b.func_149697_b(this, x, y, z, func_72805_g(x, y, z), 0);
        return func_147468_f(x, y, z);
    }

    public boolean func_72899_e(int x, int y, int z) { return y >= 0 && y < 256 && chunks.containsKey(chunkKey(x >> 4, z >> 4)); }

    public int func_72825_h(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            Block b = func_147439_a(x, y, z);
            if (b.solid || b.liquid) return y + 1;
        }
        return -1;
    }

    public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to) { return func_72901_a(from, to, false); }

    /** Walks the blocks along from..to and returns the first one hit with the face it was entered by. */
    public MovingObjectPosition func_72901_a(Vec3 from, Vec3 to, boolean liquids) {
        double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b, dz = to.field_72449_c - from.field_72449_c;
        int x = (int) Math.floor(from.field_72450_a), y = (int) Math.floor(from.field_72448_b), z = (int) Math.floor(from.field_72449_c);
        int sx = dx > 0 ? 1 : dx < 0 ? -1 : 0, sy = dy > 0 ? 1 : dy < 0 ? -1 : 0, sz = dz > 0 ? 1 : dz < 0 ? -1 : 0;
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy), tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - from.field_72450_a : from.field_72450_a - x) * tdx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - from.field_72448_b : from.field_72448_b - y) * tdy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - from.field_72449_c : from.field_72449_c - z) * tdz;
        int side = 1;
        double t = 0;
        while (t <= 1.0) {
            Block b = func_147439_a(x, y, z);
            if (b != Blocks.field_150350_a && b != Blocks.field_150480_ab && (!b.liquid || liquids)) {
                return new MovingObjectPosition(x, y, z, side);
            }
            if (tx <= ty && tx <= tz) { t = tx; tx += tdx; x += sx; side = sx > 0 ? 4 : 5; }
            else if (ty <= tz) { t = ty; ty += tdy; y += sy; side = sy > 0 ? 0 : 1; }
            else { t = tz; tz += tdz; z += sz; side = sz > 0 ? 2 : 3; }
        }
        return null;
    }

    public List func_72872_a(Class cls, AxisAlignedBB box) {
        List out = new ArrayList();
        for (Object o : field_72996_f) if (cls.isInstance(o) && ((Entity) o).field_70121_D.func_72326_a(box)) out.add(o);
        return out;
    }

    /**
     * No EntityJoinWorldEvent is posted and no chunk check is made here, unlike Forge, where a
     * handler can cancel the spawn through that event.
     */
    public boolean func_72838_d(Entity e) {
        e.field_70170_p = this;
        e.field_71093_bK = field_73011_w.field_76574_g;
        if (e instanceof EntityPlayer && !field_73010_i.contains(e)) field_73010_i.add(e);
        if (!field_72996_f.contains(e)) field_72996_f.add(e);
        return true;
    }

    /** Takes an entity (a player changing worlds) out of this world at once. */
    public void func_72973_f(Entity e) { field_72996_f.remove(e); field_73010_i.remove(e); }

    public boolean func_72942_c(Entity e) { field_73007_j.add(e); return true; }

    public EntityPlayer func_72924_a(String name) {
        for (Object o : field_73010_i) if (((EntityPlayer) o).func_70005_c_().equals(name)) return (EntityPlayer) o;
        return null;
    }

    public EntityPlayer func_72890_a(Entity e, double range) {
        EntityPlayer best = null;
        double bestD = Double.MAX_VALUE;
        for (Object o : field_73010_i) {
            EntityPlayer p = (EntityPlayer) o;
            double d = p.func_70068_e(e);
            if ((range < 0 || d < range * range) && d < bestD) { bestD = d; best = p; }
        }
        return best;
    }

    public long func_82737_E() { return totalTime; }
    public long func_72905_C() { return seed; }
    /**
     * Spawn is fixed at 0, 4, 0 here, while the game reads it from the world's saved info.
     */
    public ChunkCoordinates func_72861_E() { return new ChunkCoordinates(spawn.field_71574_a, spawn.field_71572_b, spawn.field_71573_c); }

    /**
     * Particles and sounds are dropped: these bodies are empty, where the game hands them to the
     * world's listeners.
     */
    public void func_72869_a(String particle, double x, double y, double z, double vx, double vy, double vz) {}
    public void func_72956_a(Entity e, String sound, float volume, float pitch) {}
    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {}

    /** One tick of world time. */
    public void func_72835_b() { totalTime++; }

    /** Updates the weather, every entity (players included) and the tile entities, then drops the dead. */
    public void func_72939_s() {
        for (Object o : new ArrayList(field_73007_j)) ((Entity) o).func_70071_h_();
        for (Object o : new ArrayList(field_72996_f)) {
            Entity e = (Entity) o;
            if (!e.field_70128_L && e.field_70170_p == this) e.func_70071_h_();
        }
        for (int i = field_72996_f.size() - 1; i >= 0; i--) {
            Entity e = (Entity) field_72996_f.get(i);
            if (e.field_70128_L && !(e instanceof EntityPlayer)) field_72996_f.remove(i);
        }
        for (int i = field_73007_j.size() - 1; i >= 0; i--) if (((Entity) field_73007_j.get(i)).field_70128_L) field_73007_j.remove(i);
        for (TileEntity te : new ArrayList<TileEntity>(field_147482_g)) {
            if (te.func_145837_r()) field_147482_g.remove(te);
            else te.func_145845_h();
        }
    }
}
