/*
 * Applies one plate action, sent by the client as a single int code, on the server. The handler
 * takes the player from the server connection and returns early unless the held stack is an
 * ItemWishingPlate, with one exception for the copy action. Each other code calls an
 * ItemWishingPlate static helper that toggles or cycles state on that stack, then reports the
 * result in chat. Turning the guardian off also removes the player's clones in every loaded world,
 * the space action enters or leaves the star space, and copy works on the open ContainerCopy
 * instead of the plate.
 */
package com.pelnerix.wishingplate.network;

import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.dimension.StarSpaceManager;
import com.pelnerix.wishingplate.entity.EntityStarClone;
import com.pelnerix.wishingplate.gui.ContainerCopy;
import com.pelnerix.wishingplate.item.ItemWishingPlate;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

/**
 * 客戶端通知伺服器切換手持星盤的各項能力。
 *
 * action：
 *  0 挖礦範圍、1 自動熔煉、2 星盤複製、3 範圍屠戮、4 星盤加護、5 星盤祝福、6 星盤制裁、
 *  7 星盤開山、8 星盤圖騰、9 死亡傷害、10 死亡回家、11 星盤吞噬、12 星盤時加速、13 星盤飛升、
 *  14 星盤領域、15 星盤天罰、16 星盤守護者、17 星盤星空、18 星盤套索、19 星盤海綿、20 星盤耕作、
 *  21 飛行速度、22 星盤點火、23 星盤建築
 */
public class PacketPlateAction implements IMessage {

    /**
     * These numbers are the codes sent over the network, so the sender and this handler must agree
     * on every value; the if-chain in the handler matches them one by one.
     */
    public static final int ACTION_RANGE = 0;
    public static final int ACTION_SMELT = 1;
    /** 星盤複製：把複製台輸入格的物品複製一組；不需手持星盤。 */
    public static final int ACTION_COPY = 2;
    /** 範圍屠戮開關。 */
    public static final int ACTION_AREAKILL = 3;
    /** 星盤加護：開關無敵。 */
    public static final int ACTION_GUARD = 4;
    /** 星盤祝福：開關飛行與夜視。 */
    public static final int ACTION_BLESS = 5;
    /** 星盤制裁：開關秒殺。 */
    public static final int ACTION_SMITE = 6;
    /** 星盤開山：開關挖礦。 */
    public static final int ACTION_MINING = 7;
    /** 星盤圖騰：開關死亡保命。 */
    public static final int ACTION_TOTEM = 8;
    /** 死亡傷害開關。 */
    public static final int ACTION_TOTEM_DMG = 9;
    /** 死亡回家開關。 */
    public static final int ACTION_TOTEM_HOME = 10;
    /** 星盤吞噬：開關磁吸掉落物與經驗。 */
    public static final int ACTION_VOID = 11;
    /** 星盤時加速：開關周圍加速。 */
    public static final int ACTION_HASTE = 12;
    /** 星盤飛升：蹲下右鍵瞬移；與其他蹲右鍵功能互斥。 */
    public static final int ACTION_LEAP = 13;
    /** 星盤領域：開關周圍時停。 */
    public static final int ACTION_DOMAIN = 14;
    /** 星盤天罰：蹲下右鍵降雷。 */
    public static final int ACTION_SKYFALL = 15;
    /** 星盤守護者：開啟召喚幫手；關閉時清除自己的守護者。 */
    public static final int ACTION_CLONE = 16;
    /** 星盤星空：進入或離開星空空間。 */
    public static final int ACTION_SPACE = 17;
    /** 星盤套索：蹲下右鍵捕捉生物/方塊；與其他蹲右鍵功能互斥。 */
    public static final int ACTION_LASSO = 18;
    /** 星盤海綿：蹲下右鍵吸乾流體；與其他蹲右鍵功能互斥。 */
    public static final int ACTION_SPONGE = 19;
    /** 星盤耕作：蹲下右鍵造永久耕地並讓作物秒長；與其他蹲右鍵功能互斥。 */
    public static final int ACTION_FARM = 20;
    /** 循環飛行速度倍率。 */
    public static final int ACTION_FLYSPEED = 21;
    /** 星盤點火：右鍵方塊生火。 */
    public static final int ACTION_FLINT = 22;
    /** 星盤建築：左鍵選 A→B 後確認，Shift+左鍵取消。 */
    public static final int ACTION_BUILD = 23;

    /**
     * Any int can arrive here; a code with no matching branch passes through the handler without
     * any change.
     */
    public int action;

    /**
     * The network framework needs this no-argument constructor to build an empty message before it
     * calls fromBytes.
     */
    public PacketPlateAction() {
    }

    public PacketPlateAction(int action) {
        this.action = action;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads exactly the one int that toBytes writes, so adding a field means changing both
        // methods in the same order.
        action = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(action);
    }

    public static class Handler implements IMessageHandler<PacketPlateAction, IMessage> {

        @Override
        public IMessage onMessage(PacketPlateAction msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            ItemStack stack = player.func_71045_bC();
            // With an empty hand or another item, every code except ACTION_COPY stops here; for
            // example, code 2 with an empty hand still reaches copyHeldCursor with stack null.
            if (stack == null || !(stack.func_77973_b() instanceof ItemWishingPlate)) {
                if (msg.action != ACTION_COPY) return null; // 複製台開啟時動作未必握星盤
            }

            // The stack != null tests repeat the guard above so that no branch can hand a null
            // stack to an ItemWishingPlate helper.
            if (msg.action == ACTION_RANGE && stack != null) {
                // cycleRange returns the new edge length, and the message shows it as a cube: a
                // result of 3 prints 3x3x3.
                int newRange = ItemWishingPlate.cycleRange(stack);
                player.func_145747_a(new ChatComponentText("§b挖礦範圍：" + newRange + "x" + newRange + "x" + newRange));
            } else if (msg.action == ACTION_SMELT && stack != null) {
                boolean on = ItemWishingPlate.toggleAutoSmelt(stack);
                player.func_145747_a(new ChatComponentText(on ? "§6自動熔煉：開啟" : "§7自動熔煉：關閉"));
            } else if (msg.action == ACTION_AREAKILL && stack != null) {
                boolean on = ItemWishingPlate.toggleAreaKill(stack);
                player.func_145747_a(new ChatComponentText(on ? "§c範圍屠戮：開啟" : "§7範圍屠戮：關閉"));
            } else if (msg.action == ACTION_GUARD && stack != null) {
                // The generic toggle takes the stored key string and returns the new state, which
                // picks the on or off message.
                boolean on = ItemWishingPlate.toggle(stack, "pwrGuard");
                player.func_145747_a(new ChatComponentText(on ? "§b星盤加護：開啟（無敵）" : "§7星盤加護：關閉"));
            } else if (msg.action == ACTION_BLESS && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrBless");
                player.func_145747_a(new ChatComponentText(on ? "§b星盤祝福：開啟（飛行+夜視）" : "§7星盤祝福：關閉"));
            } else if (msg.action == ACTION_SMITE && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrSmite");
                player.func_145747_a(new ChatComponentText(on ? "§c星盤制裁：開啟（秒殺）" : "§7星盤制裁：關閉"));
            } else if (msg.action == ACTION_MINING && stack != null) {
                boolean on = ItemWishingPlate.toggleMining(stack);
                player.func_145747_a(new ChatComponentText(on ? "§6星盤開山：開啟（挖礦）" : "§7星盤開山：關閉"));
            } else if (msg.action == ACTION_TOTEM && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrTotem");
                player.func_145747_a(new ChatComponentText(on ? "§d星盤圖騰：開啟（死亡保命）" : "§7星盤圖騰：關閉"));
            } else if (msg.action == ACTION_TOTEM_DMG && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "totemDmg");
                player.func_145747_a(new ChatComponentText(on ? "§d死亡傷害：開啟" : "§7死亡傷害：關閉"));
            } else if (msg.action == ACTION_TOTEM_HOME && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "totemHome");
                player.func_145747_a(new ChatComponentText(on ? "§d死亡回家：開啟" : "§7死亡回家：關閉"));
            } else if (msg.action == ACTION_VOID && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrVoid");
                player.func_145747_a(new ChatComponentText(on ? "§a星盤吞噬：開啟（磁吸掉落/經驗）" : "§7星盤吞噬：關閉"));
            } else if (msg.action == ACTION_HASTE && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrHaste");
                player.func_145747_a(new ChatComponentText(on ? "§a星盤時加速：開啟（周圍超速）" : "§7星盤時加速：關閉"));
            } else if (msg.action == ACTION_LEAP && stack != null) {
                // toggleExclusive is given SNEAK_RIGHT_GROUP, which this handler shares among four
                // actions (leap, lasso, sponge, farm); the enable message tells the player that
                // the others in the group were switched off by that call.
                boolean on = ItemWishingPlate.toggleExclusive(stack, "pwrLeap",
                        ItemWishingPlate.SNEAK_RIGHT_GROUP);
                player.func_145747_a(new ChatComponentText(on
                        ? "§a星盤飛升：開啟（蹲下右鍵瞬移；已關閉套索/海綿）" : "§7星盤飛升：關閉"));
            } else if (msg.action == ACTION_LASSO && stack != null) {
                boolean on = ItemWishingPlate.toggleExclusive(stack, "pwrLasso",
                        ItemWishingPlate.SNEAK_RIGHT_GROUP);
                player.func_145747_a(new ChatComponentText(on
                        ? "§e星盤套索：開啟（蹲下右鍵捕捉生物/方塊；已關閉飛升/海綿）" : "§7星盤套索：關閉"));
            } else if (msg.action == ACTION_SPONGE && stack != null) {
                boolean on = ItemWishingPlate.toggleExclusive(stack, "pwrSponge",
                        ItemWishingPlate.SNEAK_RIGHT_GROUP);
                player.func_145747_a(new ChatComponentText(on
                        ? "§e星盤海綿：開啟（蹲下右鍵吸乾流體；已關閉其他蹲右鍵功能）" : "§7星盤海綿：關閉"));
            } else if (msg.action == ACTION_FARM && stack != null) {
                boolean on = ItemWishingPlate.toggleExclusive(stack, "pwrFarm",
                        ItemWishingPlate.SNEAK_RIGHT_GROUP);
                player.func_145747_a(new ChatComponentText(on
                        ? "§a星盤耕作：開啟（蹲下右鍵造永久耕地+作物秒長；已關閉其他蹲右鍵功能）" : "§7星盤耕作：關閉"));
            } else if (msg.action == ACTION_FLYSPEED && stack != null) {
                // cycleFlySpeed returns an index into FLY_SPEEDS, and the cast drops the fraction,
                // so a stored multiplier of 2.5 would print as 2x.
                int idx = ItemWishingPlate.cycleFlySpeed(stack);
                player.func_145747_a(new ChatComponentText("§b飛行速度：" + (int) ItemWishingPlate.FLY_SPEEDS[idx] + "x"));
            } else if (msg.action == ACTION_FLINT && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrFlint");
                player.func_145747_a(new ChatComponentText(on ? "§6星盤點火：開啟（右鍵方塊生火）" : "§7星盤點火：關閉"));
            } else if (msg.action == ACTION_BUILD && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrBuild");
                // The toggle runs first, and the build points are cleared only when its result is
                // off.
                if (!on) ItemWishingPlate.clearBuild(stack); // 關閉時清除建築選點
                player.func_145747_a(new ChatComponentText(on
                        ? "§b星盤建築：開啟（左鍵選A→B→確認，Shift+左鍵取消）" : "§7星盤建築：關閉"));
            } else if (msg.action == ACTION_DOMAIN && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrDomain");
                player.func_145747_a(new ChatComponentText(on ? "§5星盤領域：開啟（周圍時停）" : "§7星盤領域：關閉"));
            } else if (msg.action == ACTION_SKYFALL && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrSkyfall");
                player.func_145747_a(new ChatComponentText(on ? "§5星盤天罰：開啟（蹲下右鍵降雷）" : "§7星盤天罰：關閉"));
            } else if (msg.action == ACTION_CLONE && stack != null) {
                boolean on = ItemWishingPlate.toggle(stack, "pwrClone");
                // Clones are removed only when the toggle ends in the off state; turning it on
                // spawns nothing here.
                if (!on) killOwnedClones(player);
                player.func_145747_a(new ChatComponentText(on
                        ? "§5星盤守護者：開啟（召喚幫手）" : "§7星盤守護者：清除"));
            } else if (msg.action == ACTION_SPACE && stack != null) {
                // The branch depends on where the player is now, so the same code both enters and
                // leaves, and the held plate is passed to either call.
                if (StarSpaceManager.isInStarSpace(player)) {
                    StarSpaceManager.exit(player, stack);
                } else {
                    StarSpaceManager.enter(player, stack);
                }
            } else if (msg.action == ACTION_COPY) {
                // This branch has no stack guard because copying uses the open container, not the
                // held item.
                copyHeldCursor(player);
            }
            // No reply message is ever sent; all feedback goes through chat.
            return null;
        }

        /** 清除該玩家名下的星盤分身（關閉守護時一併移除）。 */
        private void killOwnedClones(EntityPlayerMP player) {
            // Every loaded world is searched, so clones in other dimensions are removed too; a
            // null world entry is skipped.
            for (WorldServer ws : DimensionManager.getWorlds()) {
                if (ws == null) continue;
                // The loop walks a copy of the world's list, so removing a clone during the loop
                // cannot disturb the iteration.
                for (Object o : new ArrayList<Object>(ws.field_72996_f)) {
                    if (o instanceof EntityStarClone) {
                        EntityStarClone c = (EntityStarClone) o;
                        // isOwner limits removal to this player's clones; other players' clones
                        // stay.
                        if (c.isOwner(player)) c.func_70106_y();
                    }
                }
            }
        }

        /** 把複製台輸入格的物品複製一組 64 個放進背包。 */
        private void copyHeldCursor(EntityPlayerMP player) {
            // If the config turns the copy power off, the method returns without any chat
            // feedback.
            if (!ConfigHandler.powerEnabled("copy")) return;
            // This is the real gate for copying, since the plate check is skipped for this action;
            // with any other container open, nothing happens.
            if (!(player.field_71070_bA instanceof ContainerCopy)) return;
            ItemStack in = ((ContainerCopy) player.field_71070_bA).getInput();
            if (in == null) {
                player.func_145747_a(new ChatComponentText("§7請先把物品放進輸入格再按複製。"));
                return;
            }
            // 放進第一個空格；背包已滿則掉落在玩家腳下。
            int COPY_COUNT = 64;
            // The input is duplicated rather than moved, so the input slot keeps its item, and the
            // count is set to 64 whatever the input count was, so both 1 and 10 give 64.
            ItemStack copy = in.func_77946_l();
            copy.field_77994_a = COPY_COUNT;
            // -1 marks that no free slot has been found yet.
            int free = -1;
            // Only a fully empty slot is taken, in index order; existing partial stacks of the
            // same item are not topped up.
            for (int i = 0; i < player.field_71071_by.field_70462_a.length; i++) {
                if (player.field_71071_by.field_70462_a[i] == null) {
                    free = i;
                    break;
                }
            }
            if (free >= 0) {
                player.field_71071_by.field_70462_a[free] = copy;
            } else {
                // With no empty slot, the copy is spawned as a dropped item at the player's
                // current coordinates.
                EntityItem ei = new EntityItem(
                        player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, copy);
                player.field_70170_p.func_72838_d(ei);
            }
            // After placing, the inventory and the open container are notified so the change
            // reaches the client; the second container is null-checked before it is notified.
            player.field_71071_by.func_70296_d();
            player.field_71070_bA.func_75142_b();
            if (player.field_71069_bz != null) player.field_71069_bz.func_75142_b();
            player.field_70170_p.func_72956_a(player, "random.orb", 0.6F, 1.2F);
            // The chat line uses the input's display name, read after copying, so it names the
            // item that was duplicated.
            player.func_145747_a(new ChatComponentText("§a已複製：" + in.func_82833_r()
                    + "§7（裝備可右鍵一件件取出）"));
        }
    }
}
