// Stand-in for Minecraft's UpgradeData: the stand-in's chunks need no upgrade.
package net.minecraft.world.level.chunk;

public class UpgradeData {
}
