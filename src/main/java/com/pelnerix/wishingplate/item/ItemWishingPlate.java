/*
 * Implements the wishing plate item. Its powers are boolean flags in the stack's NBT, and each one
 * is also gated by ConfigHandler.powerEnabled under its own config key. The static getters and
 * toggles are public, while the overridden Item hooks read them to choose behaviour: right-click
 * runs build mode, a sneak power or the GUI; left-click on an entity runs smite; breaking a block
 * runs area mining, which packs the drops into matter clusters. Build mode is a three-step state
 * machine (corner A, corner B, confirm) kept in the stack's NBT, so its progress travels with the
 * stack. World-changing work runs only when world.field_72995_K is false.
 */
package com.pelnerix.wishingplate.item;

import com.pelnerix.wishingplate.WishingPlateMod;
import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.event.PlayerEffectHandler;
import com.pelnerix.wishingplate.gui.GuiHandler;
import com.pelnerix.wishingplate.util.EnergyHelper;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.S2FPacketSetSlot;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemWishingPlate extends Item {

    /**
     * Fixed item setup. The harvest level of 100 for all three tool classes sits alongside
     * func_150897_b, which accepts every block, and getDigSpeed, which depends on the mining flag.
     */
    public ItemWishingPlate() {
        func_77625_d(1);
        func_77656_e(0);
        func_77655_b("wishingplate.wishing_plate");
        func_77637_a(CreativeTabs.field_78040_i);
        func_111206_d("wishingplate:wishing_plate");
        // pickaxe / shovel / axe 挖掘等级均设为 100。
        setHarvestLevel("pickaxe", 100);
        setHarvestLevel("shovel", 100);
        setHarvestLevel("axe", 100);
    }

    /**
     * The TAG_* strings are NBT keys. Changing a key's value makes flags already stored on stacks
     * under the old key unreadable, so those powers would read as off.
     */
    public static final String TAG_GUARD = "pwrGuard";
    public static final String TAG_BLESS = "pwrBless";
    public static final String TAG_SMITE = "pwrSmite";
    private static final String TAG_MINING = "mining";
    private static final String TAG_RANGE = "mineRange";
    private static final String TAG_SMELT = "autoSmelt";
    private static final String TAG_AREAKILL = "areaKill";
    public static final String TAG_TOTEM = "pwrTotem";
    public static final String TAG_TOTEM_DMG = "totemDmg";
    public static final String TAG_TOTEM_HOME = "totemHome";
    public static final String TAG_VOID = "pwrVoid";
    public static final String TAG_HASTE = "pwrHaste";
    public static final String TAG_LEAP = "pwrLeap";

    // 权能开关（含开山）统一用 NBT boolean。
    private static void ensureTag(ItemStack stack) {
        // Creates an empty compound only when the stack has none, so later writes through
        // func_77978_p have a target. A null stack is ignored.
        if (stack != null && !stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
    }

    public static boolean isOn(ItemStack stack, String tag) {
        // A missing compound or a missing key reads as false, so a fresh stack starts with every
        // power off.
        return stack != null && stack.func_77942_o() && stack.func_77978_p().func_74767_n(tag);
    }

    public static boolean toggle(ItemStack stack, String tag) {
        // The new value is computed before the compound is created, so a stack with no tag flips
        // from false to true. With a null stack nothing is written, but true is still returned.
        boolean now = !isOn(stack, tag);
        ensureTag(stack);
        if (stack != null) stack.func_77978_p().func_74757_a(tag, now);
        return now;
    }

    /** 配置中该权能是否允许使用。 */
    private static boolean enabled(String key) {
        return ConfigHandler.powerEnabled(key);
    }

    public static boolean isGuard(ItemStack s) {
        // Each isX needs both the config switch and the stack flag. Disabling a power in config
        // hides it without clearing the stored flag, so the power comes back as soon as config
        // allows it again.
        return enabled("guard") && isOn(s, TAG_GUARD);
    }

    public static boolean isBless(ItemStack s) {
        return enabled("bless") && isOn(s, TAG_BLESS);
    }

    /** 是否处于「制裁」态（左键击杀生物）。 */
    public static boolean isSmite(ItemStack s) {
        return enabled("smite") && isOn(s, TAG_SMITE);
    }

    public static boolean isMining(ItemStack s) {
        return enabled("mining") && isOn(s, TAG_MINING);
    }

    public static boolean isTotem(ItemStack s) {
        return enabled("totem") && isOn(s, TAG_TOTEM);
    }

    public static boolean isTotemDmg(ItemStack s) {
        return enabled("totemDmg") && isOn(s, TAG_TOTEM_DMG);
    }

    public static boolean isTotemHome(ItemStack s) {
        return enabled("totemHome") && isOn(s, TAG_TOTEM_HOME);
    }

    public static boolean isVoid(ItemStack s) {
        // The config key and the NBT key differ here: "devour" gates the flag stored under
        // "pwrVoid".
        return enabled("devour") && isOn(s, TAG_VOID);
    }

    public static boolean isHaste(ItemStack s) {
        return enabled("haste") && isOn(s, TAG_HASTE);
    }

    public static boolean isLeap(ItemStack s) {
        return enabled("leap") && isOn(s, TAG_LEAP);
    }

    // 开山专用 NBT 工具
    public static void setMining(ItemStack stack, boolean on) {
        // Writes an explicit value, unlike toggleMining, which inverts whatever is stored.
        ensureTag(stack);
        if (stack != null) stack.func_77978_p().func_74757_a(TAG_MINING, on);
    }

    public static boolean toggleMining(ItemStack stack) {
        return toggle(stack, TAG_MINING);
    }

    // ===== 领域 =====
    public static final String TAG_DOMAIN = "pwrDomain";

    public static boolean isDomain(ItemStack s) {
        return enabled("domain") && isOn(s, TAG_DOMAIN);
    }

    // ===== 天罚：潜行右键施放 =====
    public static final String TAG_SMITE_SKY = "pwrSkyfall";

    public static boolean isSkyfall(ItemStack s) {
        return enabled("skyfall") && isOn(s, TAG_SMITE_SKY);
    }

    // ===== 守护者 =====
    public static final String TAG_CLONE = "pwrClone";

    public static boolean isClone(ItemStack s) {
        return enabled("clone") && isOn(s, TAG_CLONE);
    }

    // ===== 套索：潜行右键捕获瞄准的方块或生物 =====
    public static final String TAG_LASSO = "pwrLasso";

    public static boolean isLasso(ItemStack s) {
        return enabled("lasso") && isOn(s, TAG_LASSO);
    }

    /** 海绵：潜行右键对准方块使用。 */
    public static final String TAG_SPONGE = "pwrSponge";
    public static boolean isSponge(ItemStack s) { return enabled("sponge") && isOn(s, TAG_SPONGE); }

    /** 耕作：潜行右键对准方块耕地并催生。 */
    public static final String TAG_FARM = "pwrFarm";
    public static boolean isFarm(ItemStack s) { return enabled("farm") && isOn(s, TAG_FARM); }

    // ===== 飞行速度 =====
    // NBT "flySpeed" 存档位索引 0..3。
    public static final String TAG_FLYSPEED = "flySpeed";
    /**
     * Speed factors indexed by the stored "flySpeed" int. Index 0, factor 1, is also the fallback
     * for bad or missing values.
     */
    public static final float[] FLY_SPEEDS = {1f, 2f, 4f, 8f};

    public static float getFlySpeed(ItemStack s) {
        // With the flyspeed power disabled in config the factor is 1, whatever index is stored.
        if (!ConfigHandler.powerEnabled("flyspeed")) return 1f;
        return FLY_SPEEDS[getFlySpeedIndex(s)];
    }
    public static int getFlySpeedIndex(ItemStack s) {
        // Out-of-range stored values such as 7 or -1 fall back to 0, so the array lookup in
        // getFlySpeed cannot go out of bounds.
        if (s == null || !s.func_77942_o()) return 0;
        int i = s.func_77978_p().func_74762_e(TAG_FLYSPEED);
        return (i >= 0 && i < FLY_SPEEDS.length) ? i : 0;
    }
    public static int cycleFlySpeed(ItemStack s) {
        // Wraps after the last entry: index 3 (factor 8) becomes 0 (factor 1).
        int next = (getFlySpeedIndex(s) + 1) % FLY_SPEEDS.length;
        ensureTag(s);
        s.func_77978_p().func_74768_a(TAG_FLYSPEED, next);
        return next;
    }

    /** 开启某权能，并关掉同组（右键模式互斥）里其它开关。 */
    public static boolean toggleExclusive(ItemStack stack, String tag, String[] group) {
        // Turning a power off clears only its own flag. Turning one on first sets every other tag
        // in group to false. Example with SNEAK_RIGHT_GROUP: with Leap on, toggling Lasso leaves
        // Leap false and Lasso true. A null group just toggles the tag.
        boolean turningOn = !isOn(stack, tag);
        ensureTag(stack);
        if (turningOn && group != null) {
            for (String g : group) {
                if (!g.equals(tag)) stack.func_77978_p().func_74757_a(g, false);
            }
        }
        stack.func_77978_p().func_74757_a(tag, turningOn);
        return turningOn;
    }

    /** 开山范围的预设档位。 */
    public static final int[] RANGES = {1, 3, 5, 9, 27};

    /**
     * Returns the cube edge length for area mining. It is 3 both when the config disables ranges
     * and when no value has been stored. A stored value is returned as is, without checking it
     * against RANGES.
     */
    public static int getRange(ItemStack stack) {
        if (!ConfigHandler.powerEnabled("miningRange")) return 3;  // 配置关闭时固定为 3
        if (stack == null || !stack.func_77942_o() || !stack.func_77978_p().func_74764_b(TAG_RANGE)) {
            return 3;
        }
        return stack.func_77978_p().func_74762_e(TAG_RANGE);
    }

    /** 在预设档位内循环到下一档并写入 NBT。 */
    public static int cycleRange(ItemStack stack) {
        // A current value that is not in RANGES leaves idx at 0, so the next value is 3. From 27
        // the cycle wraps to 1.
        int cur = getRange(stack);
        int idx = 0;
        for (int i = 0; i < RANGES.length; i++) {
            if (RANGES[i] == cur) { idx = i; break; }
        }
        int next = RANGES[(idx + 1) % RANGES.length];
        ensureTag(stack);
        stack.func_77978_p().func_74768_a(TAG_RANGE, next);
        return next;
    }

    /** 自动冶炼：开山碎矿直出熟锭。打开且配置允许才生效。 */
    public static boolean isAutoSmelt(ItemStack stack) {
        return ConfigHandler.powerEnabled("autosmelt") && isOn(stack, TAG_SMELT);
    }
    public static boolean toggleAutoSmelt(ItemStack stack) { return toggle(stack, TAG_SMELT); }

    /** 范围屠戮：左键制裁时击杀周围一圈生物。打开且配置允许才生效。 */
    public static boolean isAreaKill(ItemStack stack) {
        return ConfigHandler.powerEnabled("areakill") && isOn(stack, TAG_AREAKILL);
    }
    public static boolean toggleAreaKill(ItemStack stack) { return toggle(stack, TAG_AREAKILL); }

    // Sneak right-click modes that exclude each other (only one right-click effect at a time).
    public static final String[] SNEAK_RIGHT_GROUP = {TAG_LEAP, TAG_LASSO, TAG_SPONGE, TAG_FARM};

    /**
     * Block-face use. Only the flint power acts here, and only while the player is not sneaking.
     * Every other case returns false.
     */
    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
        // FLINT: right-click a block face places a vanilla fire block on the adjacent space
        if (isFlint(stack) && !player.func_70093_af()) {
            int px = x, py = y, pz = z;
            // side selects which neighbour of the clicked block gets the fire. For example, side 1
            // on a block at y=64 targets y=65. An unknown side leaves the clicked position itself
            // as the target.
            switch (side) {
                case 0: py--; break; // -Y（下）
                case 1: py++; break; // +Y（上）
                case 2: pz--; break; // -Z
                case 3: pz++; break; // +Z（南）
                case 4: px--; break; // -X
                case 5: px++; break; // +X
                default: break;
            }
            // Fire goes only into an air cell. True is returned on both values of field_72995_K,
            // even though the block is placed on only one of them.
            if (world.func_147437_c(px, py, pz)) {
                if (!world.field_72995_K) {
                    world.func_147449_b(px, py, pz, Blocks.field_150480_ab);
                    // Pitch is drawn at random in the range 0.8 to 1.2.
                    world.func_72908_a(px + 0.5, py + 0.5, pz + 0.5, "fire.ignite",
                            1.0f,
                            world.field_73012_v.nextFloat() * 0.4f + 0.8f);
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /** Sends the held slot's current stack to the client. */
    public static void syncHeldSlot(EntityPlayer player) {
        if (!(player instanceof EntityPlayerMP)) return;
        EntityPlayerMP mp = (EntityPlayerMP) player;
        // The player container lists the hotbar after the first 36 slots, so hotbar slot 2 is sent
        // as slot 38. Players that are not EntityPlayerMP are skipped.
        int slot = mp.field_71071_by.field_70461_c;
        mp.field_71135_a.func_147359_a(new S2FPacketSetSlot(
                mp.field_71069_bz.field_75152_c, 36 + slot, mp.field_71071_by.func_70301_a(slot)));
    }

    // 建筑模式：A 角 → B 角 → 确认。B 角框定后再点一次：材料够就填、不够就不填。

    /** 统一入口：点方块或空气都走这里。第一次框 A 角（空气→锁背包首格方块）；第二次框 B 角（材料以 A 角方块为准）、第三次确认填充（不够则不填）。 */
    public static void doBuildClick(ItemStack stack, World world, EntityPlayer player) {
        // The target comes from buildTargetPosStatic, so clicks on air count too. handleBuild then
        // picks the step from the A/B flags stored in NBT.
        int[] pos = buildTargetPosStatic(world, player);
        handleBuild(stack, world, player, pos[0], pos[1], pos[2]);
    }

    private static void handleBuild(ItemStack stack, World world, EntityPlayer player, int x, int y, int z) {
        if (!hasA(stack)) {
            // 第一次：锁材料（背包首格方块；点方块也可直接用被点方块）
            Block b = world.func_147439_a(x, y, z);
            int meta = world.func_72805_g(x, y, z);
            // When A is air, slot 0 of the main inventory array supplies the material. If that
            // slot does not hold an ItemBlock, nothing is stored, and the next click is again a
            // first click.
            if (b == null || b == Blocks.field_150350_a) {
                ItemStack hot = player.field_71071_by.field_70462_a[0];
                if (hot == null || !(hot.func_77973_b() instanceof ItemBlock)) {
                    player.func_145747_a(new ChatComponentText(
                            "§c隔空建築：A 點是空氣，請把要填的方塊放到背包第 1 格（左下角）再選 A。"));
                    return;
                }
                b = Block.func_149634_a(hot.func_77973_b());
                meta = hot.func_77960_j();
            }
            // setBuildA also clears any earlier corner B, so a newly chosen A always needs a fresh
            // B.
            setBuildA(stack, x, y, z, b, meta);
            player.func_145747_a(new ChatComponentText(
                    "§a建築 A 點已設（填充材料："
                    + new ItemStack(b, 1, meta).func_82833_r() + "）。再點 B 點。"));
            return;
        }
        if (!hasB(stack)) {
            setBuildB(stack, x, y, z);
            int[] a = getBuildA(stack);
            // The volume counts an inclusive box: A=(0,64,0) and B=(2,65,3) give 3*2*4 = 24 cells.
            // This is only reported; fillBuild later counts the air cells itself.
            int volume = (Math.abs(x - a[0]) + 1) * (Math.abs(y - a[1]) + 1)
                    * (Math.abs(z - a[2]) + 1);
            player.func_145747_a(new ChatComponentText(
                    "§b建築 B 點已設，範圍 " + volume + " 格。再點一次確認填充（不夠材料則不動）。"));
            return;
        }
        // 第三次：确认填充
        fillBuild(stack, world, player);
    }

    private static void fillBuild(ItemStack stack, World world, EntityPlayer player) {
        // Expects hasA and hasB to be set; both callers reach this only after checking those
        // flags.
        int[] a = getBuildA(stack), b = getBuildB(stack);
        Block block = getBuildBlock(stack);
        int meta = getBuildMeta(stack);
        // An unknown or air material cancels the selection entirely, so the player must pick A
        // again.
        if (block == null || block == Blocks.field_150350_a) {
            player.func_145747_a(new ChatComponentText("§c填充材料無效。"));
            clearBuild(stack);
            return;
        }
        // Normalizing to min/max lets the corners be chosen in any order.
        int x0 = Math.min(a[0], b[0]), x1 = Math.max(a[0], b[0]);
        int y0 = Math.min(a[1], b[1]), y1 = Math.max(a[1], b[1]);
        int z0 = Math.min(a[2], b[2]), z1 = Math.max(a[2], b[2]);
        // need equals the number of blocks consumed, because the placement loop below picks cells
        // with the same air test.
        int need = 0;
        for (int xx = x0; xx <= x1; xx++)
            for (int yy = y0; yy <= y1; yy++)
                for (int zz = z0; zz <= z1; zz++)
                    if (world.func_147437_c(xx, yy, zz)) need++;   // 只数空气（不覆盖实心）
        if (need == 0) {
            player.func_145747_a(new ChatComponentText("§7範圍內沒有需要填充的空格。"));
            clearBuild(stack);
            return;
        }
        // 数材料
        Item blockItem = Item.func_150898_a(block);
        // The stored meta may hold the placed block's orientation; its item carries the dropped meta.
        int itemMeta = block.func_149692_a(meta);
        int have = countInInventory(player, blockItem, itemMeta);
        // On a shortage the selection is kept, so the player can gather material and confirm again
        // without choosing the corners again.
        if (have < need) {
            player.func_145747_a(new ChatComponentText(
                    "§c材料不足：需要 " + need + "，你只有 " + have + "（不填充）。"));
            return;
        }
        // Material is removed before any block is placed. The amount matches exactly because both
        // loops test the same air cells within the same call.
        consumeFromInventory(player, blockItem, itemMeta, need);
        for (int xx = x0; xx <= x1; xx++)
            for (int yy = y0; yy <= y1; yy++)
                for (int zz = z0; zz <= z1; zz++)
                    if (world.func_147437_c(xx, yy, zz))
                        world.func_147465_d(xx, yy, zz, block, meta, 3);
        // Success clears both corners, so the next build click starts a new A.
        clearBuild(stack);
        player.field_71071_by.func_70296_d();
        if (player.field_71069_bz != null) player.field_71069_bz.func_75142_b();
        player.func_145747_a(new ChatComponentText("§a建築完成！填了 " + need + " 格。"));
    }

    private static int countInInventory(EntityPlayer p, Item item, int meta) {
        int n = 0;
        // Sums the stack sizes in the main inventory array for the matching item and damage value;
        // stacks outside that array are not counted.
        for (ItemStack s : p.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == item && s.func_77960_j() == meta) n += s.field_77994_a;
        return n;
    }

    private static void consumeFromInventory(EntityPlayer p, Item item, int meta, int count) {
        // Takes from slots in array order and stops when count reaches 0. fillBuild checks the
        // total first, so the full amount is available. Emptied slots are set to null.
        for (int i = 0; i < p.field_71071_by.field_70462_a.length && count > 0; i++) {
            ItemStack s = p.field_71071_by.field_70462_a[i];
            if (s != null && s.func_77973_b() == item && s.func_77960_j() == meta) {
                int take = Math.min(count, s.field_77994_a);
                s.field_77994_a -= take;
                count -= take;
                if (s.field_77994_a <= 0) p.field_71071_by.field_70462_a[i] = null;
            }
        }
    }

    /**
     * Right-click priority: build mode (only once corner A exists), then skyfall, leap, and the
     * sponge/farm/lasso trio while sneaking, otherwise the GUI.
     */
    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // 建筑模式下右键 = 框点二 + 确认填充
        if (isBuild(stack) && hasA(stack)) {
            if (!world.field_72995_K) {
                if (!hasB(stack)) {
                    int[] pos = buildTargetPosStatic(world, player);
                    setBuildB(stack, pos[0], pos[1], pos[2]);
                    int[] a = getBuildA(stack);
                    int volume = (Math.abs(pos[0] - a[0]) + 1) * (Math.abs(pos[1] - a[1]) + 1)
                            * (Math.abs(pos[2] - a[2]) + 1);
                    player.func_145747_a(new ChatComponentText(
                            "§b已框 B 點，範圍 " + volume + " 格。再「右鍵」一次確認填充（Shift+左鍵取消重選）。"));
                } else {
                    fillBuild(stack, world, player);
                }
                // The stack's NBT has just changed, so the held slot is re-sent.
                syncHeldSlot(player);
            }
            return stack;
        }
        // 潜行右键：按已开启的权能执行（天罚 → 跃迁 → 海绵/耕作/套索）。
        if (player.func_70093_af()) {
            // Skyfall is checked first and is not part of SNEAK_RIGHT_GROUP. While it is on, the
            // later sneak powers are never reached.
            if (isSkyfall(stack)) {
                if (!world.field_72995_K) PlayerEffectHandler.castSkyfall(player);
                return stack;
            } else if (isLeap(stack)) {
                // 跃迁(Leap)：潜行右键瞬移到瞄准位置。
                if (!world.field_72995_K) leap(world, player);
                return stack;
            } else if (isLasso(stack) || isSponge(stack) || isFarm(stack)) {
                if (!world.field_72995_K) {
                    // The use trace reaches 64 blocks and counts liquids. Only a block hit
                    // triggers the power; a miss or an entity hit sends the hint message.
                    MovingObjectPosition mop = rayTraceForUse(world, player, 64.0D);
                    if (mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
                        if (isSponge(stack)) CaptureHelper.spongeDrain(world, player, mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
                        else if (isFarm(stack)) FarmHelper.tillAndGrow(world, player, mop.field_72311_b, mop.field_72312_c, mop.field_72309_d, 5);
                        else CaptureHelper.lassoBlock(world, player, mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
                    } else {
                        player.func_145747_a(new ChatComponentText("§7請對準方塊使用。"));
                    }
                }
                return stack;
            }
        }
        // 默认：打开功能 GUI。
        if (!world.field_72995_K) {
            // The GUI is opened with the player's position truncated to ints as its coordinates.
            player.openGui(WishingPlateMod.instance, GuiHandler.GUI_PLATE, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
        }
        return stack;
    }

    /** 建筑模式目标位：5 格内瞄中方块则取该方块坐标，否则取视线前方 2 格处。 */
    public static int[] buildTargetPosStatic(World world, EntityPlayer player) {
        // The 5-block trace passes false for liquids, unlike rayTraceForUse. On a miss the target
        // is the floor of eye + 2 × look: an eye at (10.3, 65.6, 4.0) looking along +X gives (12,
        // 65, 4).
        Vec3 eye = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70040_Z();
        Vec3 end5 = eye.func_72441_c(look.field_72450_a * 5.0D, look.field_72448_b * 5.0D, look.field_72449_c * 5.0D);
        MovingObjectPosition mop = world.func_72901_a(eye, end5, false);
        if (mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            return new int[]{mop.field_72311_b, mop.field_72312_c, mop.field_72309_d};
        }
        // 未瞄中方块：取视线前方 2 格
        double dist = 2.0D;
        return new int[]{
                (int) Math.floor(eye.field_72450_a + look.field_72450_a * dist),
                (int) Math.floor(eye.field_72448_b + look.field_72448_b * dist),
                (int) Math.floor(eye.field_72449_c + look.field_72449_c * dist)
        };
    }

    /** 潜行右键生物：套索开启时捕获目标。 */
    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target) {
        // Needs sneaking, the lasso flag and field_72995_K false. Otherwise false is returned, so
        // other handling can continue.
        if (player.func_70093_af() && isLasso(stack) && !player.field_70170_p.field_72995_K) {
            return CaptureHelper.lassoEntity(player, target);
        }
        return false;
    }

    /** 沿视线做方块射线检测（含液体）。 */
    private MovingObjectPosition rayTraceForUse(World world, EntityPlayer player, double reach) {
        // Casts a ray of length reach from eye height along the look vector, with liquids
        // included.
        Vec3 eye = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70040_Z();
        Vec3 target = eye.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);
        return world.func_72901_a(eye, target, true);
    }

    /** 跃迁(Leap)：瞬移到视线 64 格内瞄准的位置。 */
    private void leap(World world, EntityPlayer player) {
        Vec3 eye = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70040_Z();
        double reach = 64.0D;
        Vec3 target = eye.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);

        double tx, ty, tz;
        // Uses the two-argument trace, so this ray does not pass the liquid flag that
        // rayTraceForUse sets.
        MovingObjectPosition mop = world.func_72933_a(eye, target);
        if (mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            // 瞄中方块：站到该块顶面
            tx = mop.field_72311_b + 0.5D;
            // Adding 1.2 to y puts the player just above the top of the hit block. The hit face is
            // ignored, so aiming at the side of a wall still lands on top of that block.
            ty = mop.field_72312_c + 1.2D;
            tz = mop.field_72309_d + 0.5D;
        } else {
            // 未瞄中：传送到视线最远处
            tx = target.field_72450_a;
            ty = target.field_72448_b;
            tz = target.field_72449_c;
        }
        player.func_70634_a(tx, ty, tz);
        // Zeroing field_70143_R right after the move keeps the value built up before the teleport
        // from carrying over.
        player.field_70143_R = 0.0F;
        world.func_72956_a(player, "mob.endermen.portal", 0.6F, 1.2F);
    }

    /** 制裁开启时左键：按范围或单体击杀；受保护的玩家不受影响。 */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity target) {
        // Returns true whenever smite is on and field_72995_K is false, including for non-living
        // targets and protected players. With smite off, or when field_72995_K is true, it returns
        // false.
        if (player.field_70170_p.field_72995_K) return false;
        if (!isSmite(stack)) return false;
        if (target instanceof EntityLivingBase && target != player) {
            EntityLivingBase living = (EntityLivingBase) target;
            // 受保护的玩家不动
            if (living instanceof EntityPlayer && PlayerEffectHandler.isProtected((EntityPlayer) living)) {
                // A protected player gets only a fizz sound; nothing is damaged.
                player.field_70170_p.func_72956_a(player, "random.fizz", 0.4F, 0.6F);
                return true;
            }
            if (isAreaKill(stack)) {
                // Area mode centres on the attacker, not the clicked target, with a radius of 8.
                killArea(player, 8.0D);
            } else {
                killHard(player, living);
            }
        }
        return true;
    }

    /** 范围屠戮：以玩家为中心，击杀周围所有生物。 */
    public static void killArea(EntityPlayer player, double radius) {
        killAreaAt(player, player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, radius);
    }

    /** 范围屠戮（完整重载）：在指定世界 / 中心点执行。 */
    public static void killAreaAt(EntityPlayer killer, World world, double cx, double cy, double cz, double radius) {
        // The search box is a cube, not a sphere: radius 8 gives a 16-block cube around the
        // centre.
        AxisAlignedBB box = AxisAlignedBB.func_72330_a(
                cx - radius, cy - radius, cz - radius, cx + radius, cy + radius, cz + radius);
        List list = world.func_72872_a(EntityLivingBase.class, box);
        for (Object o : list) {
            EntityLivingBase living = (EntityLivingBase) o;
            // The killer is skipped, and so is any player that PlayerEffectHandler reports as
            // protected.
            if (living == killer) continue;
            if (living instanceof EntityPlayer && PlayerEffectHandler.isProtected((EntityPlayer) living)) continue;
            killHard(killer, living);
        }
    }

    /** 强制击杀：巨额穿甲伤害后再强制清零血量并移除实体，20% 概率掉落头颅；sound 为 true 时播放音效。 */
    public static void killHard(EntityPlayer killer, EntityLivingBase living) {
        killHard(killer, living, true);
    }

    public static void killHard(EntityPlayer killer, EntityLivingBase living, boolean sound) {
        // 解除无敌帧后打一击穿甲、创造模式也生效的伤害
        try {
            living.field_70172_ad = 0;
            DamageSource bigDmg = DamageSource.func_76365_a(killer).func_76348_h().func_76359_i();
            // Any exception from the damage call is swallowed, so the forced steps below still
            // run.
            living.func_70097_a(bigDmg, 1_000_000_000f);
        } catch (Throwable ignored) {}
        // A target the damage already killed has had its death (and loot) handled once.
        boolean died = living.func_110143_aJ() <= 0.0F;
        // 目标为玩家时取消其无敌
        if (living instanceof EntityPlayer) {
            ((EntityPlayer) living).field_71075_bZ.field_75102_a = false;
        }
        // After the hit the target is forced to zero health by three routes: func_70674_bp,
        // data-watcher entry 6 set to 0, and func_70606_j(0).
        living.func_70674_bp();
        try { living.func_70096_w().func_75692_b(6, Float.valueOf(0.0F)); } catch (Throwable ignored) {}
        living.func_70606_j(0.0F);
        if (!died) living.func_70645_a(DamageSource.func_76365_a(killer).func_76348_h().func_76359_i());
        // 把 deathTime 推到 19，死亡动画下一 tick 即结束。
        living.field_70725_aQ = 19;
        // 若仍未死透，强制移除
        if (!living.field_70128_L) {
            living.func_70106_y();
        }
        // The head roll happens for every target, including ones the damage had already killed.
        dropHead(killer, living);
        if (sound) {
            killer.field_70170_p.func_72956_a(killer, "mob.wither.death", 0.5F, 1.6F);
        }
    }

    /** 按生物类型掉落对应头颅。 */
    private static void dropHead(EntityPlayer killer, EntityLivingBase living) {
        // 只有 20% 概率掉落
        if (killer.field_70170_p.field_73012_v.nextFloat() > 0.2F) return;
        int headMeta;
        if (living instanceof EntitySkeleton) {
            // Skeleton variant 1 gets meta 1 and other skeletons 0; zombies get 2 and creepers 4.
            // Any other living entity, not only players, gets 3.
            headMeta = ((EntitySkeleton) living).func_82202_m() == 1 ? 1 : 0;
        } else if (living instanceof EntityZombie) {
            headMeta = 2;
        } else if (living instanceof EntityCreeper) {
            headMeta = 4;
        } else headMeta = 3; // default is player head
        ItemStack head = new ItemStack(Items.field_151144_bL, 1, headMeta);
        // The head spawns at the victim's position, in the killer's world.
        EntityItem ei = new EntityItem(killer.field_70170_p, living.field_70165_t, living.field_70163_u, living.field_70161_v, head);
        killer.field_70170_p.func_72838_d(ei);
    }

    /** 开山时挖掘速度为 100，否则为 1。 */
    @Override
    public float getDigSpeed(ItemStack stack, Block block, int meta) {
        // The speed depends only on the mining flag, not on the block or meta.
        return isMining(stack) ? 100.0F : 1.0F;
    }

    /** 任何方块都能采集。 */
    @Override
    public boolean func_150897_b(Block block) {
        // Returns true for every block, including ones with no tool class.
        return true;
    }

    /** 开山时：以被挖方块为中心挖 range×range×range 范围，
     *  掉落（可选冶炼）装入物质团。
     */
    @Override
    public boolean onBlockStartBreak(ItemStack stack, int x, int y, int z, EntityPlayer player) {
        // Returns false when mining is off or field_72995_K is true, leaving the normal break
        // alone. Otherwise it breaks the whole cube itself and returns true.
        if (!isMining(stack)) return false;
        World world = player.field_70170_p;
        if (world.field_72995_K) return false;
        boolean smelt = isAutoSmelt(stack);
        // The radius is half the range, rounded down. Range 3 gives r=1 and 27 cells; range 27
        // gives r=13 and 19683 cells; range 1 gives only the clicked block. An unlisted stored
        // value such as 4 gives r=2, a 5-wide cube.
        int r = getRange(stack) / 2;
        List<ItemStack> loot = new ArrayList<ItemStack>();
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++)
                    breakBlock(world, x + dx, y + dy, z + dz, smelt, loot);
        // 掉落装入物质团：先放进背包，放不下则丢在玩家脚下
        spawnAsClusters(world, player, loot);
        return true;
    }

    private void breakBlock(World world, int x, int y, int z, boolean smelt, List<ItemStack> loot) {
        // Air, null blocks and blocks with negative hardness are skipped, so they stay in place.
        if (world.func_147437_c(x, y, z)) return;
        Block block = world.func_147439_a(x, y, z);
        if (block == null) return;
        // 跳过不可破坏的方块（硬度为负，如基岩）
        float hardness = block.func_149712_f(world, x, y, z);
        if (hardness < 0) return;
        int meta = world.func_72805_g(x, y, z);
        // Drops are read with a fortune of 0 before the block is removed. Removal passes false, so
        // only the list gathered here ends up in loot.
        ArrayList<ItemStack> drops = block.getDrops(world, x, y, z, meta, 0);
        world.func_147480_a(x, y, z, false);
        if (drops == null) return;
        for (ItemStack drop : drops) {
            if (drop == null) continue;
            if (smelt) {
                ItemStack r = FurnaceRecipes.func_77602_a().func_151395_a(drop);
                if (r != null) {
                    ItemStack smelted = r.func_77946_l();
                    // The output count scales with the input: a drop of 2 whose recipe yields 1
                    // gives 2 smelted items. The size is set on the result of func_77946_l, not on
                    // r. Drops with no furnace recipe go into loot unchanged.
                    smelted.field_77994_a = r.field_77994_a * drop.field_77994_a;
                    loot.add(smelted);
                    continue;
                }
            }
            loot.add(drop);
        }
    }

    /** 把掉落装入背包里的物质团；放不下则新建物质团，背包满时丢在玩家脚下。 */
    private void spawnAsClusters(World world, EntityPlayer player, List<ItemStack> loot) {
        if (loot.isEmpty()) return;
        for (ItemStack drop : loot) {
            // 先塞进背包里未满的物质团
            ItemStack remaining = drop;
            // Fills existing non-full clusters in inventory order until nothing of this drop
            // remains.
            for (int i = 0; i < player.field_71071_by.field_70462_a.length && remaining != null; i++) {
                ItemStack inv = player.field_71071_by.field_70462_a[i];
                if (inv == null || inv.func_77973_b() != WishingPlateMod.matterCluster) continue;
                if (ItemMatterCluster.isFull(inv)) continue;
                remaining = ItemMatterCluster.addToCluster(inv, remaining);
            }
            // Whatever is left goes into a fresh cluster. The cluster is added to the inventory,
            // or dropped at the player's feet when func_70441_a returns false.
            if (remaining != null) {
                // 放不进现有物质团 → 新建一个，再装入当前掉落
                ItemStack cluster = ItemMatterCluster.createWith(WishingPlateMod.matterCluster, new ArrayList<>());
                ItemMatterCluster.addToCluster(cluster, remaining);
                // 背包放不下 → 丢到玩家脚下
                if (!player.field_71071_by.func_70441_a(cluster)) {
                    dropCluster(world, player, cluster);
                }
            }
        }
        // These two calls run once, after all drops have been stored.
        player.field_71071_by.func_70296_d();
        if (player.field_71069_bz != null) player.field_71069_bz.func_75142_b();
    }

    /** 把非空物质团丢在玩家位置，可立即拾取。 */
    private void dropCluster(World world, EntityPlayer player, ItemStack cluster) {
        // A cluster holding no stacks is not spawned.
        if (ItemMatterCluster.countStacks(cluster) == 0) return;
        EntityItem ei = new EntityItem(world, player.field_70165_t, player.field_70163_u, player.field_70161_v, cluster);
        ei.field_145804_b = 0;
        world.func_72838_d(ei);
    }

    /** 用视线方向取 5 格内被击中的面，未击中时返回 1。 */
    private int getSideHit(World world, EntityPlayer player) {
        Vec3 eye = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        float yaw = -player.field_70177_z * 0.017453292F - (float) Math.PI;
        float pitch = -player.field_70125_A * 0.017453292F;
        float cosYaw = MathHelper.func_76134_b(yaw);
        float sinYaw = MathHelper.func_76126_a(yaw);
        float cosPitch = -MathHelper.func_76134_b(pitch);
        float sinPitch = MathHelper.func_76126_a(pitch);
        double reach = 5.0D;
        Vec3 target = eye.func_72441_c(sinYaw * cosPitch * reach, sinPitch * reach, cosYaw * cosPitch * reach);
        MovingObjectPosition mop = world.func_72933_a(eye, target);
        if (mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            return mop.field_72310_e;
        }
        return 1;
    }

    /**
     * Active powers are listed in a fixed order, each through the same config-gated check. Smite
     * shows the area-kill label instead when isAreaKill is on. With nothing active, the grey
     * fallback line is shown; otherwise trim removes the trailing space.
     */
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        long e = EnergyHelper.get(stack);
        list.add("能量: " + e);
        list.add("§7右鍵開啟介面");
        StringBuilder on = new StringBuilder();
        if (isGuard(stack)) on.append("加護 ");
        if (isBless(stack)) on.append("祝福 ");
        if (isSmite(stack)) on.append(isAreaKill(stack) ? "屠戮 " : "制裁 ");
        if (isMining(stack)) on.append("開山 ");
        if (isTotem(stack)) on.append("圖騰 ");
        if (isVoid(stack)) on.append("吞噬 ");
        if (isHaste(stack)) on.append("加速 ");
        if (isLeap(stack)) on.append("飛升 ");
        if (isDomain(stack)) on.append("領域 ");
        if (isSkyfall(stack)) on.append("天罰 ");
        if (isClone(stack)) on.append("守護者 ");
        if (isFarm(stack)) on.append("耕作 ");
        if (isFlint(stack)) on.append("點火 ");
        if (isBuild(stack)) on.append("建築 ");
        if (on.length() == 0) list.add("§8（純許願盤，未啟用任何權能）");
        else list.add("§b已啟用：" + on.toString().trim());
    }
    // ===== 建筑模式 =====
    public static final String TAG_BUILD = "pwrBuild";
    /**
     * Build-state keys: the coordinates of corners A and B, their presence flags, and the
     * material's registry name and meta.
     */
    public static final String TAG_BUILD_AX = "bAx", TAG_BUILD_AY = "bAy", TAG_BUILD_AZ = "bAz";
    public static final String TAG_BUILD_BX = "bBx", TAG_BUILD_BY = "bBy", TAG_BUILD_BZ = "bBz";
    public static final String TAG_BUILD_HASA = "bHasA", TAG_BUILD_HASB = "bHasB";
    public static final String TAG_BUILD_BLOCK = "bBlock", TAG_BUILD_META = "bMeta";

    /**
     * Only the build flag is config-gated; hasA and hasB read the raw NBT flags.
     */
    public static boolean isBuild(ItemStack s) { return enabled("build") && isOn(s, TAG_BUILD); }
    public static boolean hasA(ItemStack s) { return isOn(s, TAG_BUILD_HASA); }
    public static boolean hasB(ItemStack s) { return isOn(s, TAG_BUILD_HASB); }
    /**
     * Stores the material as a registry name string plus meta, so getBuildBlock can look it up
     * again.
     */
    public static void setBuildA(ItemStack s, int x, int y, int z, Block block, int meta) {
        ensureTag(s);
        NBTTagCompound t = s.func_77978_p();
        t.func_74768_a(TAG_BUILD_AX, x); t.func_74768_a(TAG_BUILD_AY, y); t.func_74768_a(TAG_BUILD_AZ, z);
        t.func_74778_a(TAG_BUILD_BLOCK, Block.field_149771_c.func_148750_c(block));
        t.func_74768_a(TAG_BUILD_META, meta);
        t.func_74757_a(TAG_BUILD_HASA, true);
        t.func_74757_a(TAG_BUILD_HASB, false);
    }
    public static void setBuildB(ItemStack s, int x, int y, int z) {
        ensureTag(s);
        NBTTagCompound t = s.func_77978_p();
        t.func_74768_a(TAG_BUILD_BX, x); t.func_74768_a(TAG_BUILD_BY, y); t.func_74768_a(TAG_BUILD_BZ, z);
        // Setting hasB makes the next build click fill instead of choosing a corner.
        t.func_74757_a(TAG_BUILD_HASB, true);
    }
    /**
     * Clears only the two flags. Coordinates and material stay in NBT, but they are not read again
     * until a new A is set.
     */
    public static void clearBuild(ItemStack s) {
        if (s == null || !s.func_77942_o()) return;
        s.func_77978_p().func_74757_a(TAG_BUILD_HASA, false);
        s.func_77978_p().func_74757_a(TAG_BUILD_HASB, false);
    }
    /**
     * Assumes the compound exists; both callers run only after hasA or hasB has been checked.
     */
    public static int[] getBuildA(ItemStack s) {
        NBTTagCompound t = s.func_77978_p();
        return new int[]{t.func_74762_e(TAG_BUILD_AX), t.func_74762_e(TAG_BUILD_AY), t.func_74762_e(TAG_BUILD_AZ)};
    }
    public static int[] getBuildB(ItemStack s) {
        NBTTagCompound t = s.func_77978_p();
        return new int[]{t.func_74762_e(TAG_BUILD_BX), t.func_74762_e(TAG_BUILD_BY), t.func_74762_e(TAG_BUILD_BZ)};
    }
    public static Block getBuildBlock(ItemStack s) {
        // Looks the block up by the name string that setBuildA stored; fillBuild rejects a null or
        // air result.
        return (Block) Block.field_149771_c.func_82594_a(s.func_77978_p().func_74779_i(TAG_BUILD_BLOCK));
    }
    public static int getBuildMeta(ItemStack s) { return s.func_77978_p().func_74762_e(TAG_BUILD_META); }

    // ===== 点火 =====
    public static final String TAG_FLINT = "pwrFlint";
    /**
     * Flint is read by func_77648_a and by the tooltip, under the config key "flint".
     */
    public static boolean isFlint(ItemStack s) { return enabled("flint") && isOn(s, TAG_FLINT); }
}
