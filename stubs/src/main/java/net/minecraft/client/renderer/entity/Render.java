// Plain stand-in of the Minecraft host: an entity renderer; only its choice of texture exists here.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render {
    protected abstract ResourceLocation func_110775_a(Entity entity);
    /** The texture the renderer would draw the entity with. */
    public ResourceLocation textureFor(Entity entity) { return func_110775_a(entity); }
}
