// Stand-in for Minecraft's GoalSelector: starts goals that can be used, ticks running ones, stops those that can't continue.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(Map.entry(priority, goal));
        goals.sort(Comparator.comparing(Map.Entry::getKey));
    }

    public List<Goal> getGoals() {
        return goals.stream().map(Map.Entry::getValue).toList();
    }

    /**
     * Every goal whose m_8036_ is true starts; unlike Minecraft, goal flags and priority never
     * block or interrupt one.
     */
    public void tick() {
        for (Goal goal : getGoals()) {
            if (running.contains(goal) && !goal.m_8045_()) {
                running.remove(goal);
                goal.m_8041_();
            } else if (!running.contains(goal) && goal.m_8036_()) {
                running.add(goal);
                goal.m_8056_();
            }
            if (running.contains(goal)) goal.m_8037_();
        }
    }
}
