// Stand-in for Minecraft's DamageSources: the damage sources of a level.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269548_() {
        return new DamageSource("lightningBolt");
    }

    public DamageSource explosion() {
        return new DamageSource("explosion");
    }
}
