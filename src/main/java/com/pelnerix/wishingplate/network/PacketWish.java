/*
 * Carries a wish request, an item name plus metadata, from client to server, and its handler
 * settles the wish against the plate held by the player's open plate container. toBytes and
 * fromBytes must keep the same layout: an int byte length, the name bytes, then the int meta. The
 * handler resolves the name to a server item, checks and deducts the cost on the plate's NBT
 * through EnergyHelper, rolls the world's random against the configured chance, and grants one
 * item on success. Its return value is a PacketSyncEnergy reply carrying the remaining energy, a
 * message and, after a roll, an effect code.
 */
package com.pelnerix.wishingplate.network;

import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.gui.ContainerWishingPlate;
import com.pelnerix.wishingplate.logic.WishLogic;
import com.pelnerix.wishingplate.util.EnergyHelper;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * 願望執行封包（客戶端 → 服務器）
 *
 * <p>玩家在 GUI 點下一個願望按鈕。攜帶「目標物品的 registry 名稱 + 它在面板上
 * 顯示的 metadata」。服務器端負責全部驗證，客戶端從不決定願望結果：
 * <ol>
 *   <li>確認玩家開著的是星盤 GUI；</li>
 *   <li>把 registry 名稱解析成服務器端真實物品（找不到則無效）；</li>
 *   <li>從板面扣除能量（不足則提示、無副作用）；</li>
 *   <li>依擲骰決定成敗：成功 → 把獎勵給玩家，失敗 → 能量已扣除；</li>
 *   <li>回傳最新剩餘能量與訊息，供客戶端顯示。</li>
 * </ol>
 */
public class PacketWish implements IMessage {

    /** 目標物品的 registry 名稱（例如 "minecraft:diamond"）。 */
    public String registryName;
    /** 該願望所指定的物品 metadata（面板上顯示的 variant）。 */
    public int meta;

    public PacketWish() {
    }

    public PacketWish(String registryName, int meta) {
        this.registryName = registryName;
        this.meta = meta;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int len = buf.readInt();
        // The length is checked before allocating, so a malformed packet throws instead of
        // over-reading; for example, a len of 10 with 6 readable bytes throws here.
        if (len < 0 || len > buf.readableBytes()) throw new IndexOutOfBoundsException("wish name length " + len);
        byte[] b = new byte[len];
        buf.readBytes(b);
        this.registryName = new String(b);
        // Meta is read after the name, in the same order that toBytes writes it.
        this.meta = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The prefix counts encoded bytes rather than chars, so it matches what writeBytes puts on
        // the wire.
        byte[] b = registryName.getBytes();
        buf.writeInt(b.length);
        buf.writeBytes(b);
        buf.writeInt(meta);
    }

    public static class Handler implements IMessageHandler<PacketWish, IMessage> {

        @Override
        public IMessage onMessage(PacketWish msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b; // playerEntity
            // Returning null sends no reply; this happens when the player has closed or switched
            // GUI before the packet arrives.
            if (!(player.field_71070_bA instanceof ContainerWishingPlate)) return null;
            ContainerWishingPlate container = (ContainerWishingPlate) player.field_71070_bA;
            ItemStack plate = container.getPlate();
            if (plate == null) return null;

            // ① 將 registry 名稱解析成服務器真實物品 — 找不到一律無效
            Item target = (Item) Item.field_150901_e.func_82594_a(msg.registryName);
            if (target == null) {
                // An unknown name costs nothing, so the reply carries the plate's unchanged
                // energy.
                return new PacketSyncEnergy(EnergyHelper.get(plate), "無效的許願目標。");
            }

            // ② 從板面扣除能量
            int cost = WishLogic.wishCost(ConfigHandler.wishBaseCost, ConfigHandler.difficulty);
            long energy = EnergyHelper.get(plate);
            if (!WishLogic.canAfford(energy, cost)) {
                return new PacketSyncEnergy(energy, "能量不足（需要 " + cost + "）。");
            }
            // The cost is written to the plate before the roll, so a failed roll keeps it spent;
            // the local energy value is what gets reported back.
            energy -= cost;
            EnergyHelper.set(plate, energy);

            boolean success = WishLogic.isSuccess(ConfigHandler.successChance,
                    player.field_70170_p.field_73012_v.nextDouble()); // world.rand.nextDouble()

            String message;
            int effect;
            if (success) {
                // ③ 成功 — 獎勵給玩家
                ItemStack reward = new ItemStack(target, 1, msg.meta);
                // If the inventory cannot take the stack, it is dropped as an entity at the
                // player's position.
                if (!player.field_71071_by.func_70441_a(reward)) { // addItemStackToInventory
                    EntityItem drop = new EntityItem(player.field_70170_p, player.field_70165_t,
                            player.field_70163_u, player.field_70161_v, reward);
                    player.field_70170_p.func_72838_d(drop); // spawnEntityInWorld
                }
                player.field_71071_by.func_70296_d(); // markDirty
                message = "許願成功！獲得 " + reward.func_82833_r() + "。";
                effect = PacketSyncEnergy.FX_WISH_OK;
            } else {
                // ③ 失敗 — 能量已在上面扣除，無需返還
                message = "許願失敗… 已消耗 " + cost + " 能量。";
                effect = PacketSyncEnergy.FX_WISH_FAIL;
            }
            // Pushes the changed plate NBT and inventory slots to the client.
            container.func_75142_b(); // detectAndSendChanges

            // ④ 告訴客戶端準確的新能量與訊息
            return new PacketSyncEnergy(energy, message, effect);
        }
    }
}
