/*
 * Gives one player's PlayerData to the player-data capability and to NBT saving and loading.
 * Capability lookups and persistence work on the same instance, so whatever a lookup changes is
 * what gets saved.
 */
package com.obdato.legendjobs.capability;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/** Holds one player's {@link PlayerData}, given for {@link LegendJobsCapabilities#PLAYER_DATA}. */
public class PlayerDataProvider implements ICapabilitySerializable<CompoundNBT> {

    private final PlayerData data = new PlayerData();
    /**
     * The LazyOptional is built once and handed out on every matching request, so every caller
     * gets the single data field.
     */
    private final LazyOptional<IPlayerData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // orEmpty returns optional only when the requested capability is PLAYER_DATA; for any
        // other capability the caller gets an empty result.
        return LegendJobsCapabilities.PLAYER_DATA.orEmpty(cap, optional);
    }

    @Override
    public CompoundNBT serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        data.deserializeNBT(nbt);
    }
}
