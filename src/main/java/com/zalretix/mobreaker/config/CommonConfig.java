/*
 * Builds the mod's common Forge config spec in three sections, Overall, Lath and Hammer, and keeps
 * each value handle in a static field for other code to read. The static initializer defines every
 * entry on the shared BUILDER and only then builds SPEC, which MobBreakerMod registers as
 * mobreaker-common.toml. List entries are raw strings whose first comma-separated field names an
 * id, or a block tag when it is prefixed with #. findIndex and tagSearch look entries up by that
 * first field.
 */
package com.zalretix.mobreaker.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig {
    /**
     * Initialized at its declaration, which runs before the static block, so every define call
     * below has a builder to use.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned last in the static block; an entry defined after build() would not be part of this
     * spec.
     */
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<Double> OVERALL_RESISTANCE;
    public static final ForgeConfigSpec.ConfigValue<Double> OVERALL_DIG_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> OVERALL_EXPLOSIVE_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Integer> RENDER_DISTANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> DIG_AI_START;
    public static final ForgeConfigSpec.ConfigValue<Integer> DIG_AI_DISTANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> DIG_AI_DISTANCE_PLAYER;
    /**
     * Defined with a plain string default, so any text is accepted and nothing here checks the
     * expression.
     */
    public static final ForgeConfigSpec.ConfigValue<String> DIG_SPEED_EXPRESSION;
    public static final ForgeConfigSpec.ConfigValue<Boolean> BLOCK_HEAL_OPEN;
    public static final ForgeConfigSpec.ConfigValue<String> BLOCK_HEAL_AMOUNT;
    /**
     * Each entry takes the form 'id, value' or '#tag, value'; lookups match only on the text
     * before the first comma.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLOCK_RESISTANCE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PROJECTILE_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NON_DIG_BLOCK;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NON_EXPLOSION_BLOCK;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> INVULNERABLE_BLOCK;
    public static final ForgeConfigSpec.ConfigValue<Integer> WOODEN_LATH;
    public static final ForgeConfigSpec.ConfigValue<Integer> STONE_LATH;
    public static final ForgeConfigSpec.ConfigValue<Integer> DEEPSLATE_LATH;
    public static final ForgeConfigSpec.ConfigValue<Integer> IRON_LATH;
    public static final ForgeConfigSpec.ConfigValue<Integer> OBSIDIAN_LATH;
    public static final ForgeConfigSpec.ConfigValue<Integer> NETHERITE_LATH;
    public static final ForgeConfigSpec.ConfigValue<Integer> EXPLOSIVE_LATH;
    public static final ForgeConfigSpec.ConfigValue<Integer> WOODEN_HAMMER_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Integer> WOODEN_HAMMER_REPAIR;
    public static final ForgeConfigSpec.ConfigValue<Integer> STONE_HAMMER_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Integer> STONE_HAMMER_REPAIR;
    public static final ForgeConfigSpec.ConfigValue<Integer> IRON_HAMMER_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Integer> IRON_HAMMER_REPAIR;
    public static final ForgeConfigSpec.ConfigValue<Integer> DIAMOND_HAMMER_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Integer> DIAMOND_HAMMER_REPAIR;
    public static final ForgeConfigSpec.ConfigValue<Integer> NETHERITE_HAMMER_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Integer> NETHERITE_HAMMER_REPAIR;
    public static final ForgeConfigSpec.ConfigValue<Integer> GOLDEN_HAMMER_RANGE;

    /**
     * Returns the index of the first entry whose key equals string exactly, or -1 when none does
     * or the list is empty. The key is compared untrimmed: "minecraft:cobblestone, 2055" gives the
     * key "minecraft:cobblestone", and the value part keeps its leading space.
     */
    public static int findIndex(String string, List<? extends String> list) {
        for (int i = 0; i < list.size(); i++) {
            // An entry with no comma yields the whole entry as strings[0], so bare ids still
            // match.
            String[] strings = list.get(i).split(",");
            if (strings[0].equals(string))
                return i;
        }
        return -1;
    }

    /**
     * Returns the index of the first entry whose key is a block tag the given state belongs to;
     * plain id entries are passed over, and -1 means no tag entry matched. For "#minecraft:planks,
     * 833", dropping the # leaves minecraft:planks, and a planks block state gets that entry's
     * index.
     */
    public static int tagSearch(BlockState blockState, List<? extends String> list) {
        for (int i = 0; i < list.size(); i++) {
            String[] strings = list.get(i).split(",");
            // The # check runs first, so only tag keys reach BlockTags.create.
            if (strings[0].startsWith("#") && blockState.m_204336_(BlockTags.create(new ResourceLocation(strings[0].substring(1)))))
                return i;
        }
        return -1;
    }






    static {
        // push opens a TOML section; every entry until the matching pop is written under Overall.
        BUILDER.push("Overall");
        // The three coefficients share the range 0.0 to 50.0 with a default of 1.0, so the
        // defaults leave resistance, dig speed and explosive damage as generated.
        OVERALL_RESISTANCE = BUILDER
                .comment("The resistance coefficient of blocks, the resistance of all blocks and laths will be multiplied by this coefficient when generated.")
                .defineInRange("Resistance Coefficient", 1.0d, 0.0d, 50.0d);
        OVERALL_DIG_SPEED = BUILDER
                .comment("The dig speed coefficient of mobs, the dig speed of all mobs will be multiplied by this coefficient when generated.\nMobs with the \"forge:breaker_mobs\" tag can mine blocks.")
                .defineInRange("Dig Coefficient", 1.0d, 0.0d, 50.0d);
        OVERALL_EXPLOSIVE_DAMAGE = BUILDER
                .comment("The explosion coefficient, the explosive damage will be multiplied by this coefficient when generated.")
                .defineInRange("Explosive Coefficient", 1.0d, 0.0d, 50.0d);
        // Measured in blocks around the player and limited to 10 to 512.
        RENDER_DISTANCE = BUILDER
                .comment("The client will render laths and block damage within how many blocks of the player.")
                .defineInRange("Render Distance", 128, 10, 512);
        // Ranges from 0 to Integer.MAX_VALUE; with the default of 0, digging may begin on the
        // first day.
        DIG_AI_START = BUILDER
                .comment("The day when the mobs starts mining the block.")
                .defineInRange("Start Day", 0, 0, Integer.MAX_VALUE);
        DIG_AI_DISTANCE = BUILDER
                .comment("The max distance form targets when the mobs starts mining the block.")
                .defineInRange("Start Distance", 32, 0, Integer.MAX_VALUE);
        DIG_AI_DISTANCE_PLAYER = BUILDER
                .comment("The max distance form players when the mobs starts mining the block.")
                .defineInRange("Start Distance From Player", 64, 0, Integer.MAX_VALUE);
        // Empty by default, which means mobs dig at their attack power rounded down. For example,
        // 't / 2 * a' on day 4 with attack power 6 evaluates to 12, meaning 120 block damage per
        // second.
        DIG_SPEED_EXPRESSION = BUILDER
                .comment("The expression for the block mining speed of a mob.\nIf left empty, the default block mining speed of the mob is the mob's attack power rounded down.\nThe expression supports +, -, *, /, and ^, where 'a' represents the mob's attack power, and 't' represents the current in-game day.\nNOTE: The damage a mob deals to a block per second is TEN times the result of this expression.\nFor example: t / 2 * a.")
                .define("Dig Expression", "");
        BLOCK_HEAL_OPEN = BUILDER
                .comment("Whether blocks will naturally recover over time. The number of blocks recovered per tick depends on random ticks.")
                .define("Block Recover", true);
        // The default 0.05 * r evaluates to 102.75 for a block of resistance 2055.
        BLOCK_HEAL_AMOUNT = BUILDER
                .comment("The expression for the block mining speed of a mob.\nThe expression supports +, -, *, /, and ^, where 'r' represents the block's resistance, and 't' represents the current in-game day.\nFor example: 0.05 * r.")
                .define("Recover Expression", "0.05 * r");
        // Empty by default, and the validator accepts every entry. An entry such as
        // 'minecraft:arrow, 100, 3, 0' reads as id, damage, radius and halving mode.
        PROJECTILE_DAMAGE = BUILDER
                .comment("Projectile damage to blocks.\nCannot damage blocks in the Invulnerable Blocks list.\nExample: \"minecraft:arrow, 100, 3, 0\" means the arrow can deal 100 damage to blocks within a radius of 3.\nIf the last number is 0, the radius in the direction of incidence is halved; if it is 1, the radius perpendicular to the direction of incidence is halved.\nWhen the radius is 0, damage is only applied to a single block.\nDamage and radius support expressions containing 't', but does NOT support expressions containing 'a'.\nSupports the input of gunID from Superb Warfare, and both gunID and ammoID from TACZ.")
                .defineList("Projectiles Damage", ArrayList::new, entry -> true);
        BLOCK_RESISTANCE = BUILDER
                .comment("The durability of blocks, the higher the durability, the longer it takes for a mob to mine the block.\nBy default, durability is calculated based on the block's hardness and explosion resistance.\nThe default durability of the following blocks can be used as a reference:\n\"#minecraft:planks, 833\", \"minecraft:cobblestone, 2055\", \"minecraft:deepslate_cobblestone, 2579\", \"minecraft:iron_block, 3150\", \"minecraft:obsidian, 10678\".\nTag supported.")
                .defineList("Block Durability", ArrayList::new, entry -> true);
        // The three block lists below use the same key format as BLOCK_RESISTANCE, including # for
        // tags, and accept any entry.
        NON_DIG_BLOCK = BUILDER
                .comment("The blocks can't be mined by mobs.\nTag supported.")
                .defineList("Non-mineable Blocks", ArrayList::new, entry -> true);
        NON_EXPLOSION_BLOCK = BUILDER
                .comment("The blocks can't be damaged by explosions.\nNOTE: Explosions will still destroy blocks, but if the block is not destroyed, it will not take additional damage.\nTag supported.")
                .defineList("Explosion-resistant Blocks", ArrayList::new, entry -> true);
        INVULNERABLE_BLOCK = BUILDER
                .comment("The blocks can't be damaged by the way in this mod.\nNOTE: The mobs will still try to mine it, but it will not take damage.\nTag supported.")
                .defineList("Invulnerable Blocks", ArrayList::new, entry -> true);
        // Closes the Overall section so that Lath starts at the top level.
        BUILDER.pop();

        // Every lath durability has a minimum of 1.
        BUILDER.push("Lath");
        // The wooden, stone, deepslate and iron defaults are half the matching reference block
        // durabilities, rounded up: 833/2 = 416.5 gives 417, 2055/2 gives 1028, 2579/2 gives 1290,
        // and 3150/2 = 1575.
        WOODEN_LATH = BUILDER
                .comment("The durability of wooden lath")
                .defineInRange("Wooden Lath Durability", 417, 1, Integer.MAX_VALUE);
        STONE_LATH = BUILDER
                .comment("The durability of stone lath")
                .defineInRange("Stone Lath Durability", 1028, 1, Integer.MAX_VALUE);
        DEEPSLATE_LATH = BUILDER
                .comment("The durability of deepslate lath")
                .defineInRange("Deepslate Lath Durability", 1290, 1, Integer.MAX_VALUE);
        IRON_LATH = BUILDER
                .comment("The durability of iron lath")
                .defineInRange("Iron Lath Durability", 1575, 1, Integer.MAX_VALUE);
        OBSIDIAN_LATH = BUILDER
                .comment("The durability of obsidian lath")
                .defineInRange("Obsidian Lath Durability", 5324, 1, Integer.MAX_VALUE);
        // Netherite shares the obsidian default of 5324.
        NETHERITE_LATH = BUILDER
                .comment("The durability of netherite lath")
                .defineInRange("Netherite Lath Durability", 5324, 1, Integer.MAX_VALUE);
        // Explosive lath shares the wooden default of 417.
        EXPLOSIVE_LATH = BUILDER
                .comment("The durability of explosive lath")
                .defineInRange("Explosive Lath Durability", 417, 1, Integer.MAX_VALUE);
        BUILDER.pop();

        // Hammer ranges are capped at 10, while repair amounts run up to Integer.MAX_VALUE.
        BUILDER.push("Hammer");
        // Defaults rise by material from wooden to netherite: range 0, 0, 1, 2, 3 and repair 100,
        // 200, 300, 450, 600.
        WOODEN_HAMMER_RANGE = BUILDER
                .comment("The repair radius of the wooden repair hammer.")
                .defineInRange("Wooden Hammer Range", 0, 0, 10);
        WOODEN_HAMMER_REPAIR = BUILDER
                .comment("The amount of damage repaired per durability of the wooden repair hammer.")
                .defineInRange("Wooden Hammer Repair Amount", 100, 0, Integer.MAX_VALUE);
        STONE_HAMMER_RANGE = BUILDER
                .comment("The repair radius of the stone repair hammer.")
                .defineInRange("Stone Hammer Range", 0, 0, 10);
        STONE_HAMMER_REPAIR = BUILDER
                .comment("The amount of damage repaired per durability of the stone repair hammer.")
                .defineInRange("Stone Hammer Repair Amount", 200, 0, Integer.MAX_VALUE);
        IRON_HAMMER_RANGE = BUILDER
                .comment("The repair radius of the iron repair hammer.")
                .defineInRange("Iron Hammer Range", 1, 0, 10);
        IRON_HAMMER_REPAIR = BUILDER
                .comment("The amount of damage repaired per durability of the iron repair hammer.")
                .defineInRange("Iron Hammer Repair Amount", 300, 0, Integer.MAX_VALUE);
        DIAMOND_HAMMER_RANGE = BUILDER
                .comment("The repair radius of the diamond repair hammer.")
                .defineInRange("Diamond Hammer Range", 2, 0, 10);
        DIAMOND_HAMMER_REPAIR = BUILDER
                .comment("The amount of damage repaired per durability of the diamond repair hammer.")
                .defineInRange("Diamond Hammer Repair Amount", 450, 0, Integer.MAX_VALUE);
        NETHERITE_HAMMER_RANGE = BUILDER
                .comment("The repair radius of the netherite repair hammer.")
                .defineInRange("Netherite Hammer Range", 3, 0, 10);
        NETHERITE_HAMMER_REPAIR = BUILDER
                .comment("The amount of damage repaired per durability of the netherite repair hammer.")
                .defineInRange("Netherite Hammer Repair Amount", 600, 0, Integer.MAX_VALUE);
        // The golden hammer has only a range entry in this section, with the largest default, 4.
        GOLDEN_HAMMER_RANGE = BUILDER
                .comment("The repair radius of the golden repair hammer.")
                .defineInRange("Golden Hammer Range", 4, 0, 10);
        BUILDER.pop();

        // Built after the last pop, so SPEC holds all three sections.
        SPEC = BUILDER.build();
    }
}
