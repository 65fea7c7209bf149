// Stand-in for Minecraft's Attribute: a named entity statistic.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
