/*
 * Tests three screens reached from the plate's main screen, using one shared game: storage, copy
 * and star space. open closes any screen, clears the inventory, holds a fresh plate, right-clicks
 * and presses a main-screen button by id. Id 2 is storage, 4 is copy and 5 is star space. Results
 * are checked on both the server and the client player, often after a tick so that inventory sync
 * reaches the client.
 */
package com.pelnerix.wishingplate;

import static org.junit.Assert.*;

import com.pelnerix.wishingplate.dimension.WorldProviderStar;
import com.pelnerix.wishingplate.gui.ContainerCopy;
import com.pelnerix.wishingplate.gui.ContainerStorage;
import com.pelnerix.wishingplate.gui.GuiCopy;
import com.pelnerix.wishingplate.gui.GuiStorage;
import com.pelnerix.wishingplate.util.StorageInventory;

import java.util.Arrays;

import net.minecraft.client.gui.Gui;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** J8 Storage, J9 Copy, J10 Star space, each reached from the plate's main screen, and the copy error paths. */
public class PlateRoomsTest {
    /**
     * Shared by every test, so each test first resets the screen and inventory through open.
     */
    static Game game;
    static Item DIAMOND, COBBLE;

    @BeforeClass public static void start() throws Exception {
        game = Game.start();
        DIAMOND = Items.field_151045_i;
        COBBLE = Game.item("cobblestone");
    }

    /** An empty inventory, a held plate, its main screen opened by right-click and the button with this id pressed. */
    static void open(int button) {
        // Key code 1 with no character closes a screen left open by an earlier test.
        if (game.screen() != null) game.screen().typeKey('\0', 1);
        Arrays.fill(game.player().field_71071_by.field_70462_a, null);
        game.holdPlate();
        game.rightClick();
        game.press(button);
    }

    static int count(EntityPlayer p, Item item) {
        int n = 0;
        for (ItemStack s : p.field_71071_by.field_70462_a) if (s != null && s.func_77973_b() == item) n += s.field_77994_a;
        return n;
    }

    /**
     * The test treats a rect at this corner in colour 0xC0101010 as the mark of a slot the search
     * filter has darkened.
     */
    static boolean darkened(int x, int y) {
        for (int[] r : Gui.rects) if (r[0] == x && r[1] == y && r[4] == 0xC0101010) return true;
        return false;
    }

    @Test public void storageKeepsItemsInThePlateOnTwoPagesAndSorts() {
        open(2);
        assertTrue(game.screen() instanceof GuiStorage);
        ContainerStorage server = (ContainerStorage) game.player().field_71070_bA;
        game.give(9, new ItemStack(DIAMOND, 10));
        game.give(10, new ItemStack(COBBLE, 5));
        game.give(11, new ItemStack(DIAMOND, 5));
        // Container slots: storage 0-53 (this page), then backpack 54-80 (inventory 9-35) and hotbar 81-89.
        game.clickSlot(54, false);
        // Takes the 10 diamonds from container 54 into storage slot 5. A shift-click then moves
        // the 5 cobblestone at container 55 into storage.
        game.clickSlot(5, false);
        game.clickSlot(55, true);
        // Button 2 turns to page 2 of 2. There the 5 diamonds from container 56 go to slot 0,
        // which the plate stores as index 54.
        game.press(2);
        assertEquals(1, server.getPage());
        assertTrue(game.draw(0, 0).contains("2 / 2"));
        game.clickSlot(56, false);
        game.clickSlot(0, false);
        // Reads the items back from the held plate stack, so the placements are stored in the
        // plate itself.
        StorageInventory st = new StorageInventory(game.held());
        assertEquals(10, st.func_70301_a(5).field_77994_a);
        assertEquals(5, st.func_70301_a(54).field_77994_a);
        game.press(0); // sort: cobblestone 5, then diamond 10 + 5 merged
        // Button 1 returns to page 1, where every server and client container slot must match one
        // for one.
        game.press(1);
        ContainerStorage client = (ContainerStorage) game.client().field_71070_bA;
        for (int i = 0; i < 54; i++) assertTrue(ItemStack.func_77989_b(server.func_75139_a(i).func_75211_c(), client.func_75139_a(i).func_75211_c()));
        GuiStorage gui = (GuiStorage) game.screen();
        // Clicks the search field at offset (53, 6) and types "dia". The cobblestone slot at (19,
        // 22) is then darkened and the diamond slot at (37, 22) is not.
        gui.clickAt(gui.field_147003_i + 53, gui.field_147009_r + 6, 0);
        for (char c : "dia".toCharArray()) game.screen().typeKey(c, 0);
        Gui.rects.clear();
        game.draw(0, 0);
        assertTrue(darkened(19, 22));
        assertFalse(darkened(37, 22));
        // A shift-click takes the 5 cobblestone out to main slot 8. After the merge, storage keeps
        // 15 diamonds in slot 1, and slots 0 and 54 are empty.
        game.clickSlot(0, true);
        game.tick(1);
        st = new StorageInventory(game.client().func_71045_bC());
        assertEquals(15, st.func_70301_a(1).field_77994_a);
        assertNull(st.func_70301_a(0));
        assertNull(st.func_70301_a(54));
        assertEquals(5, game.player().field_71071_by.field_70462_a[8].field_77994_a);
        assertEquals(5, count(game.client(), COBBLE));
    }

    @Test public void copyMakesAStackOf64WithItsNbtAndClosesWhenThePlateIsNotHeld() {
        open(4);
        assertTrue(game.screen() instanceof GuiCopy);
        // A 2-diamond stack with the tag "mark" = 7 checks that the copy keeps its NBT.
        ItemStack marked = new ItemStack(DIAMOND, 2);
        marked.func_77982_d(new NBTTagCompound());
        marked.func_77978_p().func_74768_a("mark", 7);
        game.give(9, marked);
        // A shift-click on container slot 1 and then button 0 must put a 64-item copy with the tag
        // in main slot 1 on both players.
        game.clickSlot(1, true);
        game.press(0);
        assertEquals("§a已複製：Diamond§7（裝備可右鍵一件件取出）", game.lastChat());
        for (EntityPlayer p : new EntityPlayer[] {game.player(), game.client()}) {
            ItemStack copy = p.field_71071_by.field_70462_a[1];
            assertEquals(64, copy.field_77994_a);
            assertEquals(7, copy.func_77978_p().func_74762_e("mark"));
        }
        // Selecting hotbar slot 1 means the plate is no longer held. After a tick the screen is
        // closed and the player's own inventory container is current again. The count is 66
        // diamonds: the 64 copy plus the 2 originals returned.
        game.mc.field_71442_b.selectHotbar(1);
        game.tick(1);
        assertNull(game.screen());
        assertSame(game.player().field_71069_bz, game.player().field_71070_bA);
        assertEquals(66, count(game.player(), DIAMOND));
        // A further tick lets the client's count reach 66 as well.
        game.tick(1);
        assertEquals(66, count(game.client(), DIAMOND));
    }

    @Test public void copyWithAnEmptyInputOnlySaysSo() {
        open(4);
        assertTrue(game.player().field_71070_bA instanceof ContainerCopy);
        // With an empty input, button 0 sends only the hint and nothing appears in main slot 1.
        game.press(0);
        assertEquals("§7請先把物品放進輸入格再按複製。", game.lastChat());
        assertNull(game.player().field_71071_by.field_70462_a[1]);
    }

    @Test public void starSpaceButtonEntersThePrivateRoomAndAgainReturns() {
        open(5);
        assertNull(game.screen());
        assertEquals("§b進入星盤空間（128³ 私人領域）。", game.lastChat());
        World room = DimensionManager.getWorld(47);
        assertTrue(room.field_73011_w instanceof WorldProviderStar);
        // cx is the player's block x in dimension 47 and a multiple of 512. Around it are bedrock
        // walls at x cx ± 64, a ceiling at y 136, and inner cells from cx - 63 with dirt at y 8
        // under grass at y 9.
        int cx = (int) Math.floor(game.player().field_70165_t);
        for (Entity p : new Entity[] {game.player(), game.client()}) {
            assertEquals(47, p.field_71093_bK);
            assertArrayEquals(new double[] {cx + 0.5, 10, 0.5}, new double[] {p.field_70165_t, p.field_70163_u, p.field_70161_v}, 0);
        }
        assertSame(room, game.player().field_70170_p);
        assertEquals(0, cx % 512);
        assertSame(Blocks.field_150357_h, room.func_147439_a(cx - 64, 8, 0));
        assertSame(Blocks.field_150357_h, room.func_147439_a(cx + 64, 70, 30));
        assertSame(Blocks.field_150357_h, room.func_147439_a(cx, 136, 0));
        assertSame(Blocks.field_150346_d, room.func_147439_a(cx - 63, 8, -63));
        assertSame(Blocks.field_150349_c, room.func_147439_a(cx - 63, 9, -63));

        // Right-click and button 5 again, from inside the room, send both players back to
        // dimension 0 at (0.5, 4, 0.5).
        game.rightClick();
        game.press(5);
        assertEquals("§b離開星盤空間，回到原處。", game.lastChat());
        for (Entity p : new Entity[] {game.player(), game.client()}) {
            assertEquals(0, p.field_71093_bK);
            assertArrayEquals(new double[] {0.5, 4, 0.5}, new double[] {p.field_70165_t, p.field_70163_u, p.field_70161_v}, 0);
        }
        assertSame(game.world(), DimensionManager.getWorld(0));
    }
}
