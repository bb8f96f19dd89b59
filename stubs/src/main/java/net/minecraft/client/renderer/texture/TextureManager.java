// Plain stand-in of the Minecraft host: binds textures; here it only checks the texture exists.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation loc) {
        if (TextureManager.class.getClassLoader().getResource(loc.assetPath()) == null) throw new IllegalStateException("missing texture " + loc);
    }
}
