// Plain stand-in of the Minecraft host: the renderer of two-legged models.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;

public abstract class RenderBiped extends Render {
    protected final ModelBiped field_77071_a;
    public RenderBiped(ModelBiped model, float shadow) { field_77071_a = model; field_76989_e = shadow; }
}
