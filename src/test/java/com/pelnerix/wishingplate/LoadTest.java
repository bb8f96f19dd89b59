/*
 * Checks what a first start leaves in one shared game. It covers the registry entries for items,
 * the entity, packets, the GUI handler, event handlers, dimension 47, the renderer and recipes. It
 * reads the config file written with defaults and the values loaded from it. It adds offers
 * through the API by name and by stack. It runs the two recipes, plate crafting and cluster
 * merging, through the crafting manager on a 3 by 3 grid.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.api.WishingPlateAPI;
import com.pelnerix.wishingplate.config.ConfigHandler;
import com.pelnerix.wishingplate.entity.EntityStarClone;
import com.pelnerix.wishingplate.entity.RenderStarClone;
import com.pelnerix.wishingplate.event.BuildPreviewRenderer;
import com.pelnerix.wishingplate.event.PlayerEffectHandler;
import com.pelnerix.wishingplate.gui.GuiHandler;
import com.pelnerix.wishingplate.item.ItemMatterCluster;
import com.pelnerix.wishingplate.network.NetworkHandler;
import com.pelnerix.wishingplate.registry.OfferRegistry;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.entity.EntityList;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;

import org.junit.BeforeClass;
import org.junit.Test;

/** J1 Load, J2 Config (first start), J3 API, J4 Crafting. */
public class LoadTest {
    /**
     * Started once for the class; every test reads the same game directory and registries.
     */
    static Game game;

    @BeforeClass public static void start() throws Exception { game = Game.start(); }

    @Test public void loadRegistersEverything() {
        assertEquals("wishingplate:wishing_plate", Item.field_150901_e.func_148750_c(WishingPlateMod.wishingPlate));
        for (String n : new String[] {"matter_cluster", "master_ball", "liquid_orb"}) assertNotNull(Item.field_150901_e.func_82594_a("wishingplate:" + n));
        assertEquals(EntityStarClone.class, EntityList.field_75625_b.get("wishingplate.star_clone"));
        assertTrue(WishingPlateAPI.isReady());
        // Five packet types are handled on the server side and one on the client side.
        assertEquals(5, NetworkHandler.INSTANCE.registered(Side.SERVER).size());
        assertEquals(1, NetworkHandler.INSTANCE.registered(Side.CLIENT).size());
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(WishingPlateMod.instance) instanceof GuiHandler);
        assertTrue(FMLCommonHandler.instance().bus().isRegistered(PlayerEffectHandler.class));
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(PlayerEffectHandler.class));
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(BuildPreviewRenderer.class));
        assertEquals("WorldProviderStar", DimensionManager.getProviderClass(47).getSimpleName());
        assertTrue(RenderingRegistry.getRenderer(EntityStarClone.class) instanceof RenderStarClone);
        // The whole recipe list holds only 2 entries, so no other recipe is loaded in this game.
        assertEquals(2, CraftingManager.func_77594_a().func_77592_b().size());
        assertEquals("Wishing Plate", new ItemStack(WishingPlateMod.wishingPlate).func_82833_r());
    }

    @Test public void firstStartWritesDefaults() throws Exception {
        // Reads the config file that the first start wrote under the game directory, as UTF-8
        // text, and looks for the typed keys.
        String cfg = new String(Files.readAllBytes(new File(game.dir, "config/wishingplate.cfg").toPath()), "UTF-8");
        assertTrue(cfg.contains("I:wishBaseCost=64"));
        assertTrue(cfg.contains("D:successChance=0.05"));
        assertTrue(cfg.contains("B:copy=true"));
        assertEquals(64, ConfigHandler.wishBaseCost);
        assertEquals(1.0, ConfigHandler.difficulty, 0);
        // From the default offer table, iron ingot with damage 0 is worth 16.
        assertEquals(16, OfferRegistry.value("minecraft:iron_ingot", 0));
    }

    @Test public void apiRegistersOffersByNameAndStack() {
        // Glowstone is registered by name at 40. The damage-4 stack of the other item is
        // registered by stack at 300.
        WishingPlateAPI.registerOffer("minecraft:glowstone", 0, 40);
        WishingPlateAPI.registerOffer(new ItemStack(Items.field_151144_bL, 1, 4), 300);
        int before = OfferRegistry.all().size();
        // A null stack is ignored: the number of offers is the same before and after.
        WishingPlateAPI.registerOffer(null, 5);
        assertEquals(before, OfferRegistry.all().size());
        assertEquals(40, OfferRegistry.value("minecraft:glowstone", 0));
        assertEquals(300, OfferRegistry.value("minecraft:skull", 4));
        // Stack entries are keyed by damage as well: damage 4 is registered and damage 3 is not.
        assertFalse(OfferRegistry.has("minecraft:skull", 3));
    }

    /**
     * Fills the grid row by row from index 0; fewer stacks leave the remaining cells empty. The
     * manager returns null when no recipe matches.
     */
    private static ItemStack craft(ItemStack... grid) {
        InventoryCrafting inv = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < grid.length; i++) inv.func_70299_a(i, grid[i]);
        return CraftingManager.func_77594_a().func_82787_a(inv, game.world());
    }

    @Test public void craftsPlateAndMergesClusters() {
        ItemStack d = new ItemStack(Items.field_151045_i), g = new ItemStack(Blocks.field_150426_aN);
        // Eight of the first item around one of the second in the centre make the plate. Nine of
        // the first item make nothing.
        ItemStack plate = craft(d, d, d, d, g, d, d, d, d);
        assertSame(WishingPlateMod.wishingPlate, plate.func_77973_b());
        assertNull(craft(d, d, d, d, d, d, d, d, d));

        ItemStack a = ItemMatterCluster.createWith(WishingPlateMod.matterCluster, Arrays.asList(new ItemStack(Items.field_151045_i, 5)));
        ItemStack b = ItemMatterCluster.createWith(WishingPlateMod.matterCluster,
                Arrays.asList(new ItemStack(Items.field_151045_i, 3), new ItemStack(Blocks.field_150346_d, 9)));
        // Two clusters with an empty cell between them merge. Diamonds 5 + 3 become one entry of
        // 8, and the other block's 9 stays a second entry, giving 2 entries.
        ItemStack merged = craft(a, null, b);
        assertEquals(2, ItemMatterCluster.countStacks(merged));
        assertEquals(8, ItemMatterCluster.getContents(merged).get(0).field_77994_a);
        // A cluster next to a plain item, or a single cluster alone, matches no recipe.
        assertNull(craft(a, d, b));
        assertNull(craft(a));
    }
}
