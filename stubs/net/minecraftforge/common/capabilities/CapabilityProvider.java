// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** An object carrying the capabilities that AttachCapabilitiesEvent listeners gave it. */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    /** Fires AttachCapabilitiesEvent for this object and keeps what the listeners attached. */
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, baseClass.cast(this));
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = new LinkedHashMap<>(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result.isPresent()) {
                return result;
            }
        }
        return LazyOptional.empty();
    }

    /** Each serializable capability's NBT under its id, as the game saves an entity. */
    @SuppressWarnings("unchecked")
    public CompoundNBT serializeCaps() {
        CompoundNBT nbt = new CompoundNBT();
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable) {
                nbt.func_218657_a(id.toString(), ((INBTSerializable<INBT>) provider).serializeNBT());
            }
        });
        return nbt;
    }

    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundNBT nbt) {
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable && nbt.func_74764_b(id.toString())) {
                ((INBTSerializable<INBT>) provider).deserializeNBT(nbt.func_74781_a(id.toString()));
            }
        });
    }
}
