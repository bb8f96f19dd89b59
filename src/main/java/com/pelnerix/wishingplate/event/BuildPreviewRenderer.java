/*
 * Draws the client-side outline of the build selection. selection reads the held plate's build
 * flag and its A and B points, uses the aimed block while B is unset, and turns the two points
 * into a box that includes both end blocks. onRenderWorldLast fetches that box for the local
 * player every frame. It then draws the box's twelve edges relative to the player's interpolated
 * position, so the outline moves smoothly between ticks.
 */
package com.pelnerix.wishingplate.event;

import com.pelnerix.wishingplate.item.ItemWishingPlate;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

/** 建築模式預覽：手持開啟建築的星盤且已選 A 點時，描出 A 到 B（B 未設時到準星方塊）的框線。 */
@SideOnly(Side.CLIENT)
public class BuildPreviewRenderer {

    /** 框選範圍（方塊座標，含兩端）；未在建築模式或未選 A 時回傳 null。 */
    public static AxisAlignedBB selection(EntityPlayer p) {
        // A null player gives a null stack instead of throwing. The method returns a box only when
        // the held item is a plate in build mode with A already set.
        ItemStack held = p == null ? null : p.func_71045_bC();
        if (held == null || !(held.func_77973_b() instanceof ItemWishingPlate)
                || !ItemWishingPlate.isBuild(held) || !ItemWishingPlate.hasA(held)) return null;
        int[] a = ItemWishingPlate.getBuildA(held);
        // Before B is clicked, the far corner follows the aimed block, so the preview tracks the
        // crosshair. Once B is stored, the aim is ignored.
        int[] b = ItemWishingPlate.hasB(held) ? ItemWishingPlate.getBuildB(held)
                : ItemWishingPlate.buildTargetPosStatic(p.field_70170_p, p);
        // Min and max order the corners whichever way A and B lie, and the +1 makes the box cover
        // the far block itself: A (0,4,3) with B (2,5,3) gives 0,4,3 to 3,6,4.
        return AxisAlignedBB.func_72330_a(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.min(a[2], b[2]),
                Math.max(a[0], b[0]) + 1, Math.max(a[1], b[1]) + 1, Math.max(a[2], b[2]) + 1);
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        EntityPlayer p = Minecraft.func_71410_x().field_71439_g;
        AxisAlignedBB box = selection(p);
        if (box == null) return;
        // 以鏡頭（玩家插值位置）為原點畫 12 條邊。
        double cx = p.field_70169_q + (p.field_70165_t - p.field_70169_q) * event.partialTicks;
        double cy = p.field_70167_r + (p.field_70163_u - p.field_70167_r) * event.partialTicks;
        double cz = p.field_70166_s + (p.field_70161_v - p.field_70166_s) * event.partialTicks;
        // Each corner is shifted by the viewer position because the vertices are drawn with the
        // viewer at the origin.
        double[] xs = {box.field_72340_a - cx, box.field_72336_d - cx};
        double[] ys = {box.field_72338_b - cy, box.field_72337_e - cy};
        double[] zs = {box.field_72339_c - cz, box.field_72334_f - cz};
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // With depth testing off, edges behind blocks still show. With texturing off, the lines
        // take the flat colour set below.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glLineWidth(2.0F);
        GL11.glColor4f(0.3F, 0.9F, 1.0F, 0.9F);
        GL11.glBegin(GL11.GL_LINES);
        // Each (i, j) pair emits one edge along x, one along y and one along z. The four pairs
        // give 12 edges and 24 vertices.
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 2; j++) {
                GL11.glVertex3d(xs[0], ys[i], zs[j]); GL11.glVertex3d(xs[1], ys[i], zs[j]);
                GL11.glVertex3d(xs[i], ys[0], zs[j]); GL11.glVertex3d(xs[i], ys[1], zs[j]);
                GL11.glVertex3d(xs[i], ys[j], zs[0]); GL11.glVertex3d(xs[i], ys[j], zs[1]);
            }
        GL11.glEnd();
        // The two states are switched back on after drawing, so later renderers see the GL state
        // they expect.
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }
}
