// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<Class<?>, Capability<?>> providers = new IdentityHashMap<>();
    private final List<Field> injectionTargets = new ArrayList<>();

    /** The loader hands over the @CapabilityInject fields it found in the mod's classes. */
    public void injectCapabilities(List<Field> fields) {
        injectionTargets.addAll(fields);
        fields.forEach(this::inject);
    }

    /**
     * Registers a capability type and fills the fields waiting for it. Its storage and default
     * factory are taken as Forge takes them; the stand-in's providers make their own instances.
     */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        if (providers.containsKey(type)) {
            throw new IllegalArgumentException("Can not register a capability implementation multiple times: " + type.getName());
        }
        providers.put(type, new Capability<T>(type.getName()));
        injectionTargets.forEach(this::inject);
    }

    private void inject(Field field) {
        Capability<?> capability = providers.get(field.getAnnotation(CapabilityInject.class).value());
        if (capability == null) {
            return;
        }
        try {
            field.setAccessible(true);
            field.set(null, capability);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not inject capability into " + field, e);
        }
    }
}
