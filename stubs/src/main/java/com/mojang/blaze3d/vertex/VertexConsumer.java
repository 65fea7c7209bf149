// Stand-in for Blaze3D's VertexConsumer: takes vertices, position transformed by a matrix.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);

    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f position = matrix.transform(new Vector4f(x, y, z, 1));
        return vertex(position.x, position.y, position.z);
    }

    /**
     * Colour, texture and light arguments are dropped in this stub, whereas Blaze3D's
     * BufferBuilder stores them.
     */
    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return this;
    }

    default VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    default VertexConsumer m_85969_(int light) {
        return this;
    }

    default void m_5752_() {
    }
}
