// Stand-in for Minecraft's Player: abilities and the messages shown to the player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /**
     * The action-bar flag is ignored; each message is just appended to messages.
     */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }
}
