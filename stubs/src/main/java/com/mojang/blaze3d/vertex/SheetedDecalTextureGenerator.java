// Stand-in for Blaze3D's SheetedDecalTextureGenerator: passes a decal's vertices on to its buffer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class SheetedDecalTextureGenerator implements VertexConsumer {
    private final VertexConsumer delegate;

    /**
     * Pose, normal and scale are ignored here; Blaze3D uses them for texture coordinates.
     */
    public SheetedDecalTextureGenerator(VertexConsumer delegate, Matrix4f pose, Matrix3f normal, float textureScale) {
        this.delegate = delegate;
    }

    @Override
    public VertexConsumer vertex(double x, double y, double z) {
        delegate.vertex(x, y, z);
        return this;
    }
}
