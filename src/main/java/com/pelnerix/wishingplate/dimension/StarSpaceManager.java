/*
 * Gives each player a private room in one shared dimension, entered and left with a plate item
 * stack. register binds DIM_ID to WorldProviderStar. enter stores the player's return point in the
 * plate's NBT, loads the dimension if needed, builds the bedrock-walled room on the first visit
 * and moves the player onto its grass. exit reads that point back and moves the player there, or
 * to dimension 0 at y=80 when none is stored. Rooms sit along the X axis at z=0, one per slot of a
 * name hash, and both moves go through transfer.
 */
package com.pelnerix.wishingplate.dimension;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

/**
 * 星盤私人異次元（128×128×128 的房間）。<br>
 * 每個玩家一個私人房間：外壁用基岩圍成，
 * 內部有水、岩漿、草地與一點點綴。
 */
public final class StarSpaceManager {

    private StarSpaceManager() {}

    /** 私人房 Dimension ID */
    public static int DIM_ID = 47;
    /**
     * Provider type id, separate from DIM_ID although both are 47; register binds the dimension to
     * it.
     */
    private static final int PROVIDER_ID = 47;

    public static final int ROOM = 128;        // 內部可站立區域一邊長度
    /**
     * Room centres are multiples of 512 on X, so rooms spanning cx-64..cx+64 leave 383 empty
     * blocks between neighbours.
     */
    public static final int SPACING = 512;      // 每個玩家佔的 XZ 空間間距
    /**
     * Y of the bedrock floor plane; the grass layer is at FLOOR_Y+1 and players arrive at
     * FLOOR_Y+2.
     */
    public static final int FLOOR_Y = 8;

    /**
     * NBT key on the plate where enter stores the return point and exit reads it.
     */
    private static final String TAG_BACK = "starBack";

    public static void register() {
        // The provider type is registered first so the next line can bind DIM_ID to it; false
        // leaves the dimension free to unload.
        DimensionManager.registerProviderType(PROVIDER_ID, WorldProviderStar.class, false);
        DimensionManager.registerDimension(DIM_ID, PROVIDER_ID);
    }

    // ---------- 每個玩家各自的房間搭配 ----------

    /** 每個玩家在星盤維度的房間中心 X（用名稱雜湊）。 */
    private static int roomCenterX(EntityPlayerMP player) {
        // Math.abs of the hash, then % 10000, picks one of 10000 slots. For example, h = 123456
        // gives slot 3456 and centre X 3456 * 512 = 1769472. Names with equal h % 10000 share a
        // room.
        int h = Math.abs(player.func_70005_c_().hashCode());
        return (h % 10000) * SPACING;
    }

    // ---------- 進入 / 離開 ----------

    public static boolean isInStarSpace(EntityPlayerMP player) {
        return player.field_71093_bK == DIM_ID;
    }

    public static void enter(EntityPlayerMP player, ItemStack plate) {
        if (isInStarSpace(player)) {
            player.func_145747_a(new ChatComponentText("§7你已經在星盤空間了。"));
            return;
        }
        // 存回退資訊到星盤
        if (!plate.func_77942_o()) plate.func_77982_d(new NBTTagCompound());
        NBTTagCompound back = new NBTTagCompound();
        back.func_74768_a("dim", player.field_71093_bK);
        back.func_74780_a("x", player.field_70165_t);
        back.func_74780_a("y", player.field_70163_u);
        back.func_74780_a("z", player.field_70161_v);
        back.func_74776_a("yaw", player.field_70177_z);
        plate.func_77978_p().func_74782_a(TAG_BACK, back);

        int cx = roomCenterX(player);
        int cz = 0;
        // A dimension that is not loaded yet is initialised once and looked up again; only a
        // second null aborts.
        WorldServer dim = DimensionManager.getWorld(DIM_ID);
        if (dim == null) {
            DimensionManager.initDimension(DIM_ID);
            dim = DimensionManager.getWorld(DIM_ID);
        }
        if (dim == null) {
            player.func_145747_a(new ChatComponentText("§c星盤空間維度載入失敗。"));
            return;
        }

        // The room is built before the transfer so the floor exists when the player lands. The
        // +0.5 puts the player in the middle of block (cx, cz), and y = 10 is the air just above
        // the grass at y = 9.
        buildRoomIfNeeded(dim, cx, cz);
        transfer(player, DIM_ID, cx + 0.5, FLOOR_Y + 2, cz + 0.5);
        player.func_145747_a(new ChatComponentText("§b進入星盤空間（128³ 私人領域）。"));
    }

    /** 離開 → 傳送回星盤記錄的位置（沒有紀錄時回到 Overworld y=80） */
    public static void exit(EntityPlayerMP player, ItemStack plate) {
        if (!isInStarSpace(player)) {
            player.func_145747_a(new ChatComponentText("§7你不在星盤空間。"));
            return;
        }
        // Fallback values used when the plate holds no return point.
        int dim = 0;
        double x = player.field_70165_t;
        double y = 80;                   // 離開後直接拉到高空
        double z = player.field_70161_v;
        float yaw = player.field_70177_z;
        // The tag is read but left on the plate; the next enter overwrites it.
        if (plate.func_77942_o() && plate.func_77978_p().func_74764_b(TAG_BACK)) {
            NBTTagCompound back = plate.func_77978_p().func_74775_l(TAG_BACK);
            dim = back.func_74762_e("dim");
            x = back.func_74769_h("x");
            y = back.func_74769_h("y");
            z = back.func_74769_h("z");
            yaw = back.func_74760_g("yaw");
        }
        // Yaw is set after transfer, because the teleporter keeps the entity's current facing.
        transfer(player, dim, x, y, z);
        player.field_70177_z = yaw;
        player.func_145747_a(new ChatComponentText("§b離開星盤空間，回到原處。"));
    }

    // ---------- 搭房間 ----------

    /**
     * 在指定 (cx, cz) 搭出 128³ 房間。簡化策略：
     * - 地板：y=FLOOR_Y，上面一層是草地。
     * - 外牆：六面都是基岩。
     * - 內部：水池、岩漿池、草地、一點點綴。
     * 外牆已是基岩就不重搭。
     */
    private static void buildRoomIfNeeded(WorldServer world, int cx, int cz) {
        // The room spans cx-64..cx+64 and FLOOR_Y..FLOOR_Y+128 inclusive. That is 129 blocks per
        // side including both walls, which leaves 127 interior blocks per axis.
        int half = ROOM / 2; // 64
        int x0 = cx - half, x1 = cx + half;
        int z0 = cz - half, z1 = cz + half;
        int y0 = FLOOR_Y;                 // 地板
        int y1 = FLOOR_Y + ROOM;          // 天花板 y = FLOOR_Y + 128

        // 已經搭過就跳過（檢查外牆一格，是基岩就不重搭）
        if (world.func_147439_a(x0, FLOOR_Y, cz) == Blocks.field_150357_h) return;

        // Reaching here means the probe block at (x0, FLOOR_Y, cz) was not bedrock. That block
        // stays bedrock after a full build, because the floor pass below only rewrites x0+1..x1-1,
        // so later visits return early.
        Block bedrock = Blocks.field_150357_h;
        // 六面外牆
        for (int x = x0; x <= x1; x++)
            for (int z = z0; z <= z1; z++) {
                // Flag 2 in each placement sends the change to clients without notifying
                // neighbouring blocks.
                world.func_147465_d(x, y0, z, bedrock, 0, 2); // 地板
                world.func_147465_d(x, y1, z, bedrock, 0, 2); // 天花板
            }
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                world.func_147465_d(x, y, z0, bedrock, 0, 2);
                world.func_147465_d(x, y, z1, bedrock, 0, 2);
            }
            for (int z = z0; z <= z1; z++) {
                world.func_147465_d(x0, y, z, bedrock, 0, 2);
                world.func_147465_d(x1, y, z, bedrock, 0, 2);
            }
        }
        // 地板改成泥土+草地
        int gy = y0 + 1;
        // Only the interior y0 layer becomes dirt, with grass at gy = FLOOR_Y+1; the bedrock
        // border ring at y0 stays.
        for (int x = x0 + 1; x <= x1 - 1; x++)
            for (int z = z0 + 1; z <= z1 - 1; z++) {
                world.func_147465_d(x, y0, z, Blocks.field_150346_d, 0, 2);
                world.func_147465_d(x, gy, z, Blocks.field_150349_c, 0, 2);
            }
        // 水池 + 岩漿池
        Random rand = new Random(((long) cx << 16) ^ cz);
        // The seed is cx << 16 because cz is 0, so a room rebuilt at the same centre gets the same
        // pools and grass. Even p places field_150355_j and odd p places field_150353_l, three of
        // each.
        for (int p = 0; p < 6; p++) {
            // Centres fall in x0+6..x0+121 and the radius is 2 or 3, so a pool reaches at most
            // x0+124 and never touches the walls at x0 and x0+128; Z works the same way.
            int px = x0 + 6 + rand.nextInt(ROOM - 12);
            int pz = z0 + 6 + rand.nextInt(ROOM - 12);
            Block liquid = (p % 2 == 0) ? Blocks.field_150355_j : Blocks.field_150353_l;
            int pr = 2 + rand.nextInt(2);
            for (int dx = -pr; dx <= pr; dx++)
                for (int dz = -pr; dz <= pr; dz++)
                    if (dx * dx + dz * dz <= pr * pr) {
                        // Cells with dx² + dz² ≤ pr² turn from grass into liquid, with dirt kept
                        // below. Pools may overlap.
                        world.func_147465_d(px + dx, gy, pz + dz, liquid, 0, 2);
                        world.func_147465_d(px + dx, y0, pz + dz, Blocks.field_150346_d, 0, 2);
                    }
        }
        // 一些草地上的裝飾（高草）
        for (int p = 0; p < 200; p++) {
            // Tries use x0+1..x0+126 on each axis. A try is dropped when the cell is not grass,
            // for example inside a pool, so at most 200 tufts are placed.
            int gx = x0 + 1 + rand.nextInt(ROOM - 2);
            int gz = z0 + 1 + rand.nextInt(ROOM - 2);
            if (world.func_147439_a(gx, gy, gz) == Blocks.field_150349_c)
                world.func_147465_d(gx, gy + 1, gz, Blocks.field_150329_H, 1, 2);
        }
    }

    // ---------- 傳送（同維換點 / 跨維 transfer） ----------

    private static void transfer(EntityPlayerMP player, int dim, double x, double y, double z) {
        // Across dimensions, the server's player list moves the player with a TeleporterStar aimed
        // at (x, y, z), and func_70634_a then sets the same position again. Within one dimension
        // only that call runs.
        if (player.field_71093_bK != dim) {
            WorldServer target = DimensionManager.getWorld(dim);
            player.field_71133_b.func_71203_ab().transferPlayerToDimension(
                player, dim, new TeleporterStar(target, x, y, z));
            player.func_70634_a(x, y, z);
        } else {
            player.func_70634_a(x, y, z);
        }
    }
}
