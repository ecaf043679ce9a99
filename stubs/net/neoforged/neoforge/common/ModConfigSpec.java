// Stand-in for NeoForge's ModConfigSpec: values with defaults, read from the loaded TOML.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;

public class ModConfigSpec {
    private final Config defaults = Config.inMemory();
    private Config config;

    public void acceptConfig(Config config) {
        this.config = config;
    }

    public void setDefaults(Config config) {
        config.putAll(defaults);
    }

    private <T> T get(String path) {
        return config.getOrElse(path, () -> defaults.get(path));
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String section = "";

        public void push(String name) {
            // A second push replaces the section here; NeoForge nests it.
            section = name + ".";
        }

        public void pop() {
            section = "";
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            String path = path(name, defaultValue);
            // Drops failing elements on each read; NeoForge corrects the file when it loads
            // instead.
            return new ConfigValue<>(() -> spec.<List<T>>get(path).stream().filter(elementValidator).toList());
        }

        public BooleanValue define(String name, boolean defaultValue) {
            String path = path(name, defaultValue);
            return new BooleanValue(() -> spec.get(path));
        }

        private String path(String name, Object defaultValue) {
            spec.defaults.set(section + name, defaultValue);
            return section + name;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final Supplier<T> value;

        ConfigValue(Supplier<T> value) {
            this.value = value;
        }

        /**
         * Reads the file on each call; NeoForge caches until reload.
         */
        public T get() {
            return value.get();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Supplier<Boolean> value) {
            super(value);
        }
    }
}
