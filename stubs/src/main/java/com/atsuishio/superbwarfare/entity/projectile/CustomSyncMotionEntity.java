// Stand-in for Superb Warfare's CustomSyncMotionEntity: an entity whose motion the mod syncs itself.
package com.atsuishio.superbwarfare.entity.projectile;

public interface CustomSyncMotionEntity {
}
