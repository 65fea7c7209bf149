// Stand-in for Minecraft's PathNavigation: the stand-in has no path finding, so a mob's path is always done.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public boolean m_26571_() {
        return true;
    }
}
