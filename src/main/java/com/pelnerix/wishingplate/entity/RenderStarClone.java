/*
 * Draws clones with the biped model, choosing one of two textures per entity from the watched
 * clone type.
 */
package com.pelnerix.wishingplate.entity;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public class RenderStarClone extends RenderBiped {

    private static final ResourceLocation TEX_DMG =
        new ResourceLocation("wishingplate", "textures/entity/clone_damage.png");
    private static final ResourceLocation TEX_EXEC =
        new ResourceLocation("wishingplate", "textures/entity/clone_execute.png");

    public RenderStarClone() {
        super(new ModelBiped(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Anything that is not an execute-type clone, other entities included, gets the damage
        // texture.
        if (entity instanceof EntityStarClone
            && ((EntityStarClone) entity).getCloneType() == EntityStarClone.TYPE_EXECUTE) {
            return TEX_EXEC;
        }
        return TEX_DMG;
    }
}
