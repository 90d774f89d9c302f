// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends ForgeRegistryEntry<V>> {

    void register(V value);

    boolean containsKey(ResourceLocation key);

    /** The entry, or the registry's default (AIR for items, else null) when the id is unknown. */
    V getValue(ResourceLocation key);

    Collection<V> getValues();
}
