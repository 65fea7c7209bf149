// Stand-in for Minecraft's TagKey: membership read from data/<namespace>/tags/<registry>s/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(ResourceLocation id) {
        return values(location).contains(id.toString());
    }

    private Set<String> values(ResourceLocation tag) {
        Set<String> values = new HashSet<>();
        String file = "data/" + tag.namespace() + "/tags/" + registry.location().path() + "s/" + tag.path() + ".json";
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(file))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
                    // Unlike Minecraft, this stub merges every file for the tag even when one sets
                    // replace, and an entry written as an object with id and required makes
                    // getAsString throw.
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String entry = value.getAsString();
                        if (entry.startsWith("#")) values.addAll(values(new ResourceLocation(entry.substring(1))));
                        else values.add(new ResourceLocation(entry).toString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
