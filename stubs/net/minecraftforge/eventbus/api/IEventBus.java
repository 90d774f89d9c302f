// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Registers the @SubscribeEvent methods: static ones of a Class, instance ones of an object. */
    void register(Object target);

    /** Registers a listener for the event type of the consumer's parameter. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Registers a listener for an event type given outright. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    /** Calls every listener whose event type the event is an instance of; true when canceled. */
    boolean post(Event event);
}
