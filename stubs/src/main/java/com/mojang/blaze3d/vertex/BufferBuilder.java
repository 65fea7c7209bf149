// Stand-in for Blaze3D's BufferBuilder: records the positions of the vertices it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3d;

public class BufferBuilder implements VertexConsumer {
    public final List<Vector3d> vertices = new ArrayList<>();

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    @Override
    public VertexConsumer vertex(double x, double y, double z) {
        vertices.add(new Vector3d(x, y, z));
        return this;
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(List.copyOf(vertices));
    }

    public record RenderedBuffer(List<Vector3d> vertices) {
    }
}
