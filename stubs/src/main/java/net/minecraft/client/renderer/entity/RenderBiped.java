// Plain stand-in of the Minecraft host: the renderer of two-legged models.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;

public abstract class RenderBiped extends Render {
    public RenderBiped(ModelBiped model, float shadow) {}
}
