// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A config's layout: sections, values with defaults, comments and checks. Once loaded from its
 * TOML file (through NightConfig), values read from it and every set() saves it.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /**
     * Reads the file (written when absent); a missing value, or one that fails its check, is set
     * back to its default. Then the file is saved with every key and comment.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        if (Files.exists(file)) {
            loaded.load();
        }
        for (ConfigValue<?> value : values) {
            Object raw = loaded.get(value.path);
            // A value outside an IntValue or DoubleValue range is reset to its default here,
            // whereas Forge's range correction clamps it to the nearest bound.
            if (raw == null || !value.check.test(raw)) {
                loaded.set(value.path, value.defaultValue);
            }
        }
        comments.forEach((path, comment) -> {
            if (loaded.contains(path)) {
                loaded.setComment(path, comment);
            }
        });
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            takeComment(currentPath);
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop more elements than pushed");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            return path;
        }

        private void takeComment(List<String> path) {
            if (pendingComment != null) {
                comments.put(new ArrayList<>(path), pendingComment);
                pendingComment = null;
            }
        }

        private <V extends ConfigValue<?>> V add(V value, String extraComment) {
            if (extraComment != null) {
                pendingComment = pendingComment == null ? extraComment : pendingComment + "\n" + extraComment;
            }
            takeComment(((ConfigValue<?>) value).path);
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(path(name), defaultValue,
                    raw -> defaultValue.getClass().isInstance(raw), raw -> {
                        @SuppressWarnings("unchecked") T value = (T) raw;
                        return value;
                    }), null);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue), null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                                                            Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), defaultValue,
                    raw -> raw instanceof List && ((List<?>) raw).stream().allMatch(elementValidator), raw -> {
                        @SuppressWarnings("unchecked") List<? extends T> list = (List<? extends T>) raw;
                        return list;
                    }), null);
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values), new LinkedHashMap<>(comments));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    /** One value: its default until the file is loaded, then what the file holds. */
    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> check;
        private final Function<Object, T> convert;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> check, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.check = check;
            this.convert = convert;
        }

        public T get() {
            // A value whose spec was never built reads as its default here, while Forge refuses to
            // read a value before its spec is built.
            Object raw = spec == null || spec.config == null ? null : spec.config.get(path);
            return raw == null ? defaultValue : convert.apply(raw);
        }

        /** Stores the value and saves the file. */
        public void set(T value) {
            // Forge's set only stores the value and leaves writing the file to a separate save
            // call, whereas this stub writes the file on every set.
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot set config value before the config is loaded: " + path);
            }
            spec.config.set(path, value);
            spec.config.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean, raw -> (Boolean) raw);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max, raw -> ((Number) raw).intValue());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number
                    && ((Number) raw).doubleValue() >= min && ((Number) raw).doubleValue() <= max, raw -> ((Number) raw).doubleValue());
        }
    }
}
