// Stand-in for Blaze3D's RenderSystem: the bound shader and textures; a texture must exist on the class path.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[12];
    private static ShaderInstance shader;

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        // Throws on missing files; the real one doesn't.
        if (ClassLoader.getSystemResource("assets/" + texture.namespace() + "/" + texture.path()) == null) throw new IllegalStateException("Missing texture " + texture);
        TEXTURES[unit] = texture;
    }

    public static ResourceLocation getShaderTexture(int unit) {
        return TEXTURES[unit];
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }
}
