/*
 * Queues the mod's sound events on one deferred register under the "legendjobs" namespace; each
 * constant is a handle filled in once Forge runs that register.
 */
package com.obdato.legendjobs.sound;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry for the Legend Jobs custom sounds.
 */
public final class ModSounds {

    private ModSounds() {
    }

    /**
     * The static fields below call register(), so this field must stay declared above them, or it
     * would still be null when they run.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "legendjobs");

    /** The "earn coins" sound. */
    public static final RegistryObject<SoundEvent> EARN_COINS = register("earn_coins");

    /** The "gui open" sound. */
    public static final RegistryObject<SoundEvent> GUI_OPEN = register("gui_open");

    private static RegistryObject<SoundEvent> register(String id) {
        // The id is both the registry name and the sound's location, so "earn_coins" becomes
        // legendjobs:earn_coins.
        ResourceLocation loc = new ResourceLocation("legendjobs", id);
        return SOUNDS.register(id, () -> new SoundEvent(loc));
    }
}
