// Stand-in for Minecraft's EntityType: an entity kind's id, size and attack damage, and its tags.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> ZOMBIE = register("zombie", 1.95F, 1.74F, 3);
    public static final EntityType<Mob> SKELETON = register("skeleton", 1.99F, 1.74F, 2);
    public static final EntityType<Player> PLAYER = register("player", 1.8F, 1.62F, 1);
    public static final EntityType<Arrow> ARROW = register("arrow", 0.5F, 0.13F, 0);
    public final float height;
    public final float eyeHeight;
    /**
     * Minecraft keeps attack damage in each entity's attributes, not on its type, but this stub
     * stores it here for LivingEntity to copy.
     */
    public final double attackDamage;

    private EntityType(float height, float eyeHeight, double attackDamage) {
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.attackDamage = attackDamage;
    }

    public static <T extends Entity> EntityType<T> register(String id, float height, float eyeHeight, double attackDamage) {
        return ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), new EntityType<>(height, eyeHeight, attackDamage));
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tag.contains(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }
}
