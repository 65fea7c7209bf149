// Stand-in for Minecraft's TieredItem: a tool whose durability is its tier's uses.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(withDurability(properties, tier.getUses()));
        this.tier = tier;
    }

    private static Properties withDurability(Properties properties, int durability) {
        properties.durability = durability;
        return properties;
    }

    public Tier m_43314_() {
        return tier;
    }
}
