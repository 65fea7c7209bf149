// Stand-in for Minecraft's PathNavigation: there is no path finding, so a path is done unless a test says the mob walks one.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public boolean done = true;

    public boolean m_26571_() {
        return done;
    }
}
