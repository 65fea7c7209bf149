// Stand-in for Forge's ModList: the mod ids declared by the META-INF/mods.toml files on the class path.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModList {
    private static ModList instance;
    final Map<String, URL> mods = new LinkedHashMap<>();

    private ModList() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
                List<Config> declared = new TomlParser().parse(url).get("mods");
                declared.forEach(mod -> mods.put(mod.get("modId"), url));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized ModList get() {
        return instance == null ? instance = new ModList() : instance;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    /**
     * Forge's getMods returns mod info objects, not mod ids.
     */
    public Set<String> getMods() {
        return mods.keySet();
    }
}
