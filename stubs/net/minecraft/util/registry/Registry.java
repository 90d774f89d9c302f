// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

/** A vanilla registry: ids to entries and back. */
public class Registry<T> {
    public static final Registry<Block> field_212618_g = new Registry<>();

    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public static <T> T func_218322_a(Registry<? super T> registry, ResourceLocation id, T value) {
        registry.register(id, value);
        return value;
    }

    private void register(ResourceLocation id, Object value) {
        @SuppressWarnings("unchecked") T entry = (T) value;
        byId.put(id, entry);
        byValue.put(entry, id);
    }

    /** The id of an entry, or null when it is not registered. */
    public ResourceLocation func_177774_c(T value) {
        // Null here, where the game's block registry gives air's id.
        return byValue.get(value);
    }

    public T func_82594_a(ResourceLocation id) {
        return byId.get(id);
    }
}
