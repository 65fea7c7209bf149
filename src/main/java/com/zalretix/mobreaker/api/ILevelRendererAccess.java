/*
 * Exposes the level renderer's RenderBuffers to code outside the renderer.
 */
package com.zalretix.mobreaker.api;

import net.minecraft.client.renderer.RenderBuffers;

public interface ILevelRendererAccess {
    RenderBuffers getRenderBuffers();
}
