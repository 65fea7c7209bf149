/*
 * Checks mod loading against a config file written before the load. The file gains every table and
 * default, the items and the creative tab are registered, and values from the file are either used
 * or corrected.
 */
package com.zalretix.mobreaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalretix.mobreaker.config.CommonConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    static final Path CONFIG = Path.of("target/config-loading/mobreaker-common.toml");

    @BeforeAll
    static void boot() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Only two values are preset: a render distance of 5, which is out of range, and an iron
        // hammer range of 2.
        Files.writeString(CONFIG, "[Overall]\n\"Render Distance\" = 5\n[Hammer]\n\"Iron Hammer Range\" = 2\n");
        // config.dir is set before ModLoader.load so that the loader reads and writes this file.
        System.setProperty("config.dir", CONFIG.getParent().toString());
        ModLoader.load();
    }

    @Test
    void loadingRegistersTheItemsAndTabAndWritesTheConfig() throws Exception {
        String file = Files.readString(CONFIG);
        // The tables and comments that the preset lacked are added, including the default golden
        // hammer range of 4.
        for (String table : List.of("[Overall]", "[Lath]", "[Hammer]", "#The durability of iron lath", "\"Golden Hammer Range\" = 4")) {
            assertTrue(file.contains(table), table);
        }
        // The mod's 13 items in registration order, laths first and then hammers.
        assertEquals(List.of("wooden_lath", "stone_lath", "deepslate_lath", "iron_lath", "obsidian_lath", "swaggiest_lath_ever", "explosive_lath",
                        "wooden_hammer", "stone_hammer", "iron_hammer", "diamond_hammer", "netherite_hammer", "golden_hammer"),
                ForgeRegistries.ITEMS.entries.keySet().stream().filter(id -> id.namespace().equals(MobBreakerMod.MODID)).map(ResourceLocation::path).toList());
        assertTrue(Registry.byKey(Registries.f_279569_).entries.containsKey(new ResourceLocation("mob_breaker:mob_breaker_lath")));
    }

    @Test
    void fileValuesAreUsedAndOutOfRangeOnesCorrected() throws Exception {
        assertEquals(2, CommonConfig.IRON_HAMMER_RANGE.get());
        // The preset 5 is replaced by 128, both in memory and in the file.
        assertEquals(128, CommonConfig.RENDER_DISTANCE.get());
        String file = Files.readString(CONFIG);
        assertTrue(file.contains("\"Render Distance\" = 128"));
        assertTrue(file.contains("\"Iron Hammer Range\" = 2"));
    }
}
