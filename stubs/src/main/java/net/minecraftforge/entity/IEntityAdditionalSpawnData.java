// Stand-in for Forge's IEntityAdditionalSpawnData: the stand-in sends no spawn packets.
package net.minecraftforge.entity;

public interface IEntityAdditionalSpawnData {
}
