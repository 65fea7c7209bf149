// Stand-in for Minecraft's LivingEntity: health, attributes, hands and swinging.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Map<Attribute, Double> attributes = new HashMap<>();
    private float health = 20;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes.put(Attributes.f_22281_, type.attackDamage);
    }

    public float getHealth() {
        return health;
    }

    public double m_21133_(Attribute attribute) {
        return attributes.getOrDefault(attribute, 0.0);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    /**
     * Unlike Minecraft, hurt here ignores armor and the brief immunity after a hit, so two hits in
     * one tick both count and health can go below zero.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health -= amount;
        return true;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void m_6674_(InteractionHand hand) {
        swinging = true;
    }

    public void m_21190_(InteractionHand hand) {
        m_9236_().m_5594_(null, m_20097_(), SoundEvents.ITEM_BREAK, SoundSource.BLOCKS, 1, 1);
    }
}
