/*
 * Exposes LevelRenderer's private RenderBuffers field f_109464_ through ILevelRendererAccess, so
 * code outside the renderer can reach it.
 */
package com.zalretix.mobreaker.mixin;

import com.zalretix.mobreaker.api.ILevelRendererAccess;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LevelRenderer.class)
public abstract class LevelRenderMixin implements ILevelRendererAccess {
    @Shadow @Final private RenderBuffers f_109464_;

    @Override
    @Unique
    public RenderBuffers getRenderBuffers() {
        return this.f_109464_;
    }
}
