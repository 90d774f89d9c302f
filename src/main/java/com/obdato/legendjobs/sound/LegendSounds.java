package com.obdato.legendjobs.sound;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.SoundCategory;

/**
 * Small helper to play the Legend Jobs sounds.
 * Only server-side players get the sound; anything else is a no-op.
 */
public final class LegendSounds {

    private LegendSounds() {
    }

    /**
     * Plays the "earn coins" sound to the player.
     */
    public static void playEarnings(PlayerEntity player) {
        // The instanceof check also filters out null and client-side players, which never reach
        // the send call.
        if (player instanceof ServerPlayerEntity) {
            ((ServerPlayerEntity) player).func_213823_a(
                    ModSounds.EARN_COINS.get(),
                    SoundCategory.PLAYERS,
                    1.0F,
                    1.0F);
        }
    }

    /**
     * Plays the "gui open" sound to the player.
     */
    public static void playGuiOpen(PlayerEntity player) {
        // Same server-only guard as playEarnings; volume and pitch are fixed at 1.
        if (player instanceof ServerPlayerEntity) {
            ((ServerPlayerEntity) player).func_213823_a(
                    ModSounds.GUI_OPEN.get(),
                    SoundCategory.PLAYERS,
                    1.0F,
                    1.0F);
        }
    }
}
