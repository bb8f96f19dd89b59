/*
 * Starts the mod through two Forge lifecycle handlers that run in order. preInit loads the
 * configuration first, which also seeds vanilla offer values. It then creates and registers the
 * four items and the clone entity, and finally flags the public API as ready. init, which runs
 * later, sets up networking, the GUI handler, the effect handler on both event buses, the
 * dimension, client-side rendering, and two recipes. It then preloads a fixed list of classes by
 * name without initialising them.
 */
package com.pelnerix.wishingplate;

import com.pelnerix.wishingplate.api.WishingPlateAPI;
import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.dimension.StarSpaceManager;
import com.pelnerix.wishingplate.entity.EntityStarClone;
import com.pelnerix.wishingplate.entity.RenderStarClone;
import com.pelnerix.wishingplate.event.BuildPreviewRenderer;
import com.pelnerix.wishingplate.event.PlayerEffectHandler;
import com.pelnerix.wishingplate.gui.GuiHandler;
import com.pelnerix.wishingplate.item.ItemLiquidOrb;
import com.pelnerix.wishingplate.item.ItemMasterBall;
import com.pelnerix.wishingplate.item.ItemMatterCluster;
import com.pelnerix.wishingplate.item.ItemWishingPlate;
import com.pelnerix.wishingplate.item.RecipeMergeCluster;
import com.pelnerix.wishingplate.network.NetworkHandler;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

/**
 * 星盤 Mod 主類別。
 *
 * 註冊：
 * - Item：星盤、物質團簇、大師球、液體球
 * - Entity：星盤守護者（分身）
 * - Dimension：星域
 * - Network、GUI、事件 handler、配方
 */
@Mod(modid = Reference.MODID, name = Reference.NAME, version = Reference.VERSION)
public class WishingPlateMod {

    /**
     * Forge injects the loaded mod object here; init hands it to the GUI handler registration, so
     * it must be set before init runs.
     */
    @Mod.Instance(Reference.MODID)
    public static WishingPlateMod instance;

    /**
     * These item fields are assigned in preInit and stay null until then; the recipe in init reads
     * wishingPlate, so it relies on preInit having already run.
     */
    public static Item wishingPlate;
    public static Item matterCluster;
    public static Item masterBall;
    public static Item liquidOrb;

    /**
     * ConfigHandler.load also fills OfferRegistry, so the default offer values exist before
     * markReady reports the API as ready.
     */
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // 1) 先把 powers 開關讀進來，所有物品 / 按鈕都會依此決定「點下去時的行為」
        ConfigHandler.load(event.getSuggestedConfigurationFile());

        // 2) 物品
        wishingPlate = new ItemWishingPlate();
        // The name strings become the items' registry names, so changing one changes the
        // identifier that saved worlds and recipes refer to.
        GameRegistry.registerItem(wishingPlate, "wishing_plate");

        matterCluster = new ItemMatterCluster();
        GameRegistry.registerItem(matterCluster, "matter_cluster");

        masterBall = new ItemMasterBall();
        GameRegistry.registerItem(masterBall, "master_ball");

        liquidOrb = new ItemLiquidOrb();
        GameRegistry.registerItem(liquidOrb, "liquid_orb");

        // 3) Entity
        EntityRegistry.registerModEntity(EntityStarClone.class, "star_clone",
                0, this, 64, 1, true);

        // 4) 標記 API 就緒
        WishingPlateAPI.markReady();
    }

    /**
     * Forge calls init after every mod's preInit, so all items and the entity are registered by
     * this point.
     */
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // network channel
        NetworkHandler.init();

        // GUI
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());

        // 事件 handler
        PlayerEffectHandler peh = new PlayerEffectHandler();
        // The same handler object goes on both buses, because in this Forge generation tick and
        // player events come through the FML bus while most game events use
        // MinecraftForge.EVENT_BUS.
        FMLCommonHandler.instance().bus().register(peh);
        MinecraftForge.EVENT_BUS.register(peh);

        // 星域 dimension provider
        StarSpaceManager.register();

        // 客戶端專屬：實體渲染器與建築預覽
        if (FMLCommonHandler.instance().getSide().isClient()) {
            // Renderer and render-event registration happens only on the physical client, since a
            // dedicated server does no rendering.
            RenderingRegistry.registerEntityRenderingHandler(EntityStarClone.class, new RenderStarClone());
            MinecraftForge.EVENT_BUS.register(new BuildPreviewRenderer());
        }

        // 簡易配方：星盤（鑽石圍繞螢石）
        GameRegistry.addRecipe(new ItemStack(wishingPlate),
                "DDD", "DGD", "DDD",
                'D', Items.field_151045_i, 'G', Blocks.field_150426_aN);

        // 團簇可合併配方（動態）
        GameRegistry.addRecipe(new RecipeMergeCluster());

        // 預先載入 GUI / dimension / 物品等類別
        preloadClasses();
    }

    /**
     * 以 Class.forName()（不初始化）預先載入 mod 類別；
     * 客戶端另外載入只存在於客戶端的類別。
     * 個別類別載入失敗會被忽略，不中斷整體初始化。
     */
    private void preloadClasses() {
        // These names are loaded on both sides.
        String[] common = {
            // 網路 / GUI
            "com.pelnerix.wishingplate.gui.GuiHandler",
            "com.pelnerix.wishingplate.gui.ContainerWishingPlate",
            "com.pelnerix.wishingplate.gui.ContainerStorage",
            "com.pelnerix.wishingplate.gui.ContainerCopy",
            "com.pelnerix.wishingplate.gui.SlotStorage",
            "com.pelnerix.wishingplate.util.StorageInventory",
            // 星域 dimension
            "com.pelnerix.wishingplate.dimension.WorldProviderStar",
            "com.pelnerix.wishingplate.dimension.ChunkProviderStar",
            "com.pelnerix.wishingplate.dimension.StarSpaceManager",
            "com.pelnerix.wishingplate.dimension.TeleporterStar",
            // 實體 / AI
            "com.pelnerix.wishingplate.entity.EntityStarClone",
            "com.pelnerix.wishingplate.entity.EntityAIFollowOwnerClone",
            // 物品與輔助類別
            "com.pelnerix.wishingplate.item.ItemMatterCluster",
            "com.pelnerix.wishingplate.item.ItemMasterBall",
            "com.pelnerix.wishingplate.item.ItemLiquidOrb",
            "com.pelnerix.wishingplate.item.CaptureHelper",
            "com.pelnerix.wishingplate.item.FarmHelper",
            "com.pelnerix.wishingplate.item.AutoFarmData",
            "com.pelnerix.wishingplate.item.RecipeMergeCluster"
        };
        // These names are loaded only when the side is the client, because they are GUI and
        // rendering classes.
        String[] clientOnly = {
            "com.pelnerix.wishingplate.gui.GuiWishingPlate",
            "com.pelnerix.wishingplate.gui.GuiStorage",
            "com.pelnerix.wishingplate.gui.GuiCopy",
            "com.pelnerix.wishingplate.gui.GuiPower",
            "com.pelnerix.wishingplate.entity.RenderStarClone",
            "com.pelnerix.wishingplate.event.BuildPreviewRenderer"
        };

        // Resolving through the mod's own class loader finds these names the same way the mod's
        // other classes are found.
        ClassLoader cl = WishingPlateMod.class.getClassLoader();
        for (String c : common) tryLoad(cl, c);
        if (FMLCommonHandler.instance().getSide().isClient()) {
            for (String c : clientOnly) tryLoad(cl, c);
        }
    }

    private void tryLoad(ClassLoader cl, String cls) {
        try {
            // Passing false loads the class without running its static initialisers. Any
            // Throwable, including a missing class, is swallowed, so a broken entry shows up only
            // when that class is first really used.
            Class.forName(cls, false, cl);
        } catch (Throwable t) {
            // 忽略；不中斷整體載入
        }
    }
}
