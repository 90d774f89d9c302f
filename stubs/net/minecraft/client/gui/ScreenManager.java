// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import io.netty.buffer.Unpooled;

/** Which screen the client builds for each menu type. */
public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    private ScreenManager() {
    }

    public static <M extends Container, U extends Screen> void func_216911_a(
            ContainerType<? extends M> type, IScreenFactory<M, U> factory) {
        if (FACTORIES.put(type, factory) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type.getRegistryName());
        }
    }

    /** Builds the client's menu of that type and its screen, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Container> void func_216909_a(ContainerType<T> type, Minecraft minecraft, int windowId,
                                                          ITextComponent title) {
        IScreenFactory<T, ?> factory = (IScreenFactory<T, ?>) FACTORIES.get(type);
        if (factory == null) {
            standin.Out.print("no screen is registered for menu type " + type.getRegistryName());
            return;
        }
        PlayerInventory inventory = minecraft.field_71439_g.field_71071_by;
        // The menu always gets an empty buffer here, unlike Forge, which passes on the extra data
        // the server wrote when it opened the menu.
        T menu = type.create(windowId, inventory, new PacketBuffer(Unpooled.buffer()));
        minecraft.field_71439_g.field_71070_bA = menu;
        minecraft.func_147108_a(factory.create(menu, inventory, title));
    }

    @FunctionalInterface
    public interface IScreenFactory<T extends Container, U extends Screen> {
        U create(T container, PlayerInventory playerInv, ITextComponent title);
    }
}
