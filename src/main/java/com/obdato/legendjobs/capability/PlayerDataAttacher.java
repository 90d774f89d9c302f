package com.obdato.legendjobs.capability;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Attaches {@link IPlayerData} to every player and copies it to each new player entity.
 */
@Mod.EventBusSubscriber(modid = "legendjobs")
public class PlayerDataAttacher {

    public static final ResourceLocation PLAYER_DATA_ID = new ResourceLocation("legendjobs", "player_data");

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof PlayerEntity) {
            // Every player entity gets the capability, on both client and server.
            event.addCapability(PLAYER_DATA_ID, new PlayerDataProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Death and returning from the End both make a new player entity whose capability starts
        // empty, so both need a copy.
        event.getOriginal().getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(oldData -> {
            event.getPlayer().getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(newData -> {
                // Copies by an NBT round trip, so the new player gets its own state and not shared
                // collections.
                CompoundNBT saved = oldData.serializeNBT();
                newData.deserializeNBT(saved);
            });
        });
    }

    /** Returns the player's data capability, which may be absent. */
    public static LazyOptional<IPlayerData> get(PlayerEntity player) {
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA);
    }
}
