// Stand-in for Minecraft's Mob: a living entity with a target and goals run on each tick.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /**
     * Minecraft's Mob tick also moves the mob and runs its target goals, but this stub only ticks
     * its goal selector.
     */
    @Override
    public void tick() {
        f_21345_.tick();
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public Sensing m_21574_() {
        return sensing;
    }
}
