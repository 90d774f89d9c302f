// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Binds textures; a mod texture missing from the classpath is reported. */
public class TextureManager {
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation texture) {
        bound = texture;
        if (!texture.func_110624_b().equals("minecraft") && TextureManager.class.getResource(
                "/assets/" + texture.func_110624_b() + "/" + texture.func_110623_a()) == null) {
            standin.Out.print("missing texture " + texture);
        }
    }

    public ResourceLocation bound() {
        return bound;
    }
}
