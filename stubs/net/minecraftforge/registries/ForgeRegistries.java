// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.registries;

import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.SoundEvent;

/**
 * Only three registries here; Forge has BLOCKS and many more.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>("items", () -> Items.field_190931_a);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_events", () -> null);
    public static final IForgeRegistry<ContainerType<?>> CONTAINERS = new ForgeRegistry<>("containers", () -> null);

    private ForgeRegistries() {
    }
}
