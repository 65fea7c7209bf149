// Stand-in for Forge's mod loader: constructs each @Mod class named in a mods.toml, subscribes its @Mod.EventBusSubscriber classes, fires the registry events and loads the registered configs.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModLoader.class);
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            for (Map.Entry<String, URL> mod : ModList.get().mods.entrySet()) {
                List<String> modClasses = new ArrayList<>(), subscribers = new ArrayList<>();
                scan(mod.getValue(), mod.getKey(), modClasses, subscribers);
                if (modClasses.isEmpty()) continue;
                LOGGER.info("Loading mod {}", mod.getKey());
                FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin();
                Class.forName(modClasses.get(0)).getConstructor().newInstance();
                // Every subscriber goes on the game bus; Forge puts those marked for the mod bus
                // there instead and skips those marked for the other side.
                for (String subscriber : subscribers) MinecraftForge.EVENT_BUS.register(Class.forName(subscriber));
                for (Registry<?> registry : List.copyOf(Registry.ALL.values())) context.getModEventBus().post(new RegisterEvent(registry));
            }
            Path configDir = Path.of(System.getProperty("config.dir", "config"));
            // All configs load here at startup from one folder; Forge loads server configs per
            // world when a server starts.
            for (ModConfig config : ModLoadingContext.get().configs) config.spec().load(configDir.resolve(config.fileName()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void scan(URL modsToml, String modId, List<String> modClasses, List<String> subscribers) throws IOException, URISyntaxException {
        boolean jar = modsToml.getProtocol().equals("jar");
        try (FileSystem fileSystem = jar ? FileSystems.newFileSystem(Path.of(new URL(modsToml.getPath().split("!")[0]).toURI())) : null) {
            Path root = jar ? fileSystem.getPath("/") : Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    ClassNode node = new ClassNode();
                    try (InputStream in = Files.newInputStream(file)) {
                        new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                    }
                    for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                        String name = node.name.replace('/', '.');
                        if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;") && modId.equals(annotation.values.get(1))) modClasses.add(name);
                        if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) subscribers.add(name);
                    }
                }
            }
        }
    }
}
