package com.obdato.legendjobs.capability;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

/** The player data capability, filled by Forge once {@link #register()} has run. */
public final class LegendJobsCapabilities {

    /**
     * Forge injects the registered capability here. It stays null until register() has run, so any
     * PlayerDataProvider lookup before that throws.
     */
    @CapabilityInject(IPlayerData.class)
    public static Capability<IPlayerData> PLAYER_DATA = null;

    private LegendJobsCapabilities() {
    }

    /** Registers {@link IPlayerData} with {@link PlayerData} as default, stored through its own NBT. */
    public static void register() {
        CapabilityManager.INSTANCE.register(IPlayerData.class, new Capability.IStorage<IPlayerData>() {
            @Override
            public INBT writeNBT(Capability<IPlayerData> capability, IPlayerData instance, Direction side) {
                return instance.serializeNBT();
            }

            @Override
            public void readNBT(Capability<IPlayerData> capability, IPlayerData instance, Direction side, INBT nbt) {
                // The cast relies on the tag being the CompoundNBT that serializeNBT wrote. Any
                // other tag type throws ClassCastException.
                instance.deserializeNBT((CompoundNBT) nbt);
            }
        }, PlayerData::new);
    }
}
