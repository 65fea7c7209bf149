// Stand-in for Minecraft's Camera: where the view is.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 position) {
    public Vec3 m_90583_() {
        return position;
    }
}
