// Stand-in for Minecraft's ModelBakery: the ten crack stages.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.renderer.RenderType;

public class ModelBakery {
    public static final List<RenderType> f_119229_ = IntStream.range(0, 10).mapToObj(stage -> new RenderType("crumbling_" + stage)).toList();
}
