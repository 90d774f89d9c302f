// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.command.CommandSource;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import standin.GameClient;

/** A player on the server; its game client gets the slot contents of the menu it has open. */
public class ServerPlayerEntity extends PlayerEntity implements IContainerListener {
    public final MinecraftServer field_184102_h;
    /** The player's game client (the connection, in the real game). */
    public GameClient client;
    private int currentWindowId;

    public ServerPlayerEntity(MinecraftServer server, String name, UUID uuid) {
        super(server.func_241755_D_(), name, uuid);
        this.field_184102_h = server;
    }

    public int func_71117_bO() {
        currentWindowId = currentWindowId % 100 + 1;
        return currentWindowId;
    }

    public boolean func_211513_k(int level) {
        return field_184102_h.func_184103_al().getPermissionLevel(func_110124_au()) >= level;
    }

    public CommandSource func_195051_bN() {
        return new CommandSource(field_184102_h, this, field_184102_h.func_184103_al().getPermissionLevel(func_110124_au()));
    }

    /** Closes the open menu on both sides; Forge's Close event fires first. */
    public void func_71053_j() {
        Container container = field_71070_bA;
        if (container == null) {
            return;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, container));
        container.func_75134_a(this);
        // Set to null here. In the game the open menu falls back to the player's own inventory
        // menu and is never null.
        field_71070_bA = null;
        if (client != null) {
            client.closeScreen();
        }
    }

    @Override
    public void func_71110_a(Container container, NonNullList<ItemStack> stacks) {
        for (int i = 0; i < stacks.size(); i++) {
            func_71111_a(container, i, stacks.get(i));
        }
    }

    @Override
    public void func_71111_a(Container container, int slot, ItemStack stack) {
        if (client != null) {
            client.setSlot(container.field_75152_c, slot, stack.func_77946_l());
        }
    }
}
