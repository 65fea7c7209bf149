// Stand-in for Forge's ForgeConfigSpec: values kept in a NightConfig config, holding the defaults until the TOML file is loaded and corrected.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config = CommentedConfig.inMemory();

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> config.set(value.path, value.defaultValue));
    }

    public void load(Path file) {
        try (CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            boolean changed = !Files.exists(file);
            if (!changed) data.load();
            for (ConfigValue<?> value : values) {
                if (!value.validator.test(data.get(value.path))) {
                    // An invalid value is reset to its default here; Forge instead clamps an
                    // out-of-range number to the nearer bound.
                    data.set(value.path, value.defaultValue);
                    changed = true;
                }
                data.setComment(value.path, value.comment);
            }
            if (changed) {
                Files.createDirectories(file.toAbsolutePath().getParent());
                data.save();
            }
            config = CommentedConfig.copy(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /**
         * A pending comment is kept for the next define here, while Forge attaches a comment given
         * before push to the new section.
         */
        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return define(name, defaultValue, defaultValue.getClass()::isInstance);
        }

        public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) {
            return define(name, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public ConfigValue<Double> defineInRange(String name, double defaultValue, double min, double max) {
            return define(name, defaultValue, o -> o instanceof Double d && d >= min && d <= max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return define(name, defaultSupplier.get(), o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        private <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            ConfigValue<T> value = new ConfigValue<>(valuePath, defaultValue, validator, comment);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
        }

        public T get() {
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }
}
