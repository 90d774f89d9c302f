/*
 * Sends one navigation action for the shop from the client to the server: back to categories,
 * previous page or next page. The handler, queued to the main thread, ignores a player's action
 * that arrives less than 120 ms after their last accepted one, then calls the matching ShopMenu
 * method on the player's open menu. Those methods redraw the grid and send the page state back, so
 * this packet changes no display state itself.
 */
package com.obdato.legendjobs.network;

import com.obdato.legendjobs.menu.ShopMenu;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/** C->S: page/navigation actions for the server-authoritative shop menu. */
public class CShopActionPacket {

    /**
     * For example, an action at 2000 ms followed by one at 2050 ms keeps only the first; a third
     * at 2130 ms is accepted.
     */
    private static final long MIN_INTERVAL_MS = 120L;

    public enum Action {
        BACK_TO_CATEGORIES,
        PREV_PAGE,
        NEXT_PAGE
    }

    /**
     * Last accepted shop action per player UUID; it is separate from the jobs and profile throttle
     * maps.
     */
    private static final Map<UUID, Long> LAST_ACTION_MS = new ConcurrentHashMap<>();

    private final Action action;

    public CShopActionPacket(Action action) {
        this.action = action;
    }

    /**
     * Clearing the entry lets that player's next shop action through without waiting.
     */
    public static void clearThrottle(UUID playerId) {
        LAST_ACTION_MS.remove(playerId);
    }

    public static void encode(CShopActionPacket msg, PacketBuffer buf) {
        buf.func_179249_a(msg.action);
    }

    public static CShopActionPacket decode(PacketBuffer buf) {
        return new CShopActionPacket(buf.func_179257_a(Action.class));
    }

    public static void handle(CShopActionPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.getSender();
            if (sender == null) return;

            long now = System.currentTimeMillis();
            Long last = LAST_ACTION_MS.get(sender.func_110124_au());
            if (last != null && now - last < MIN_INTERVAL_MS) return;
            LAST_ACTION_MS.put(sender.func_110124_au(), now);

            // Actions are ignored unless a ShopMenu is open; page bounds are enforced inside
            // prevPage and nextPage.
            if (!(sender.field_71070_bA instanceof ShopMenu)) return;
            ShopMenu menu = (ShopMenu) sender.field_71070_bA;

            switch (msg.action) {
                case BACK_TO_CATEGORIES:
                    menu.backToCategories();
                    break;
                case PREV_PAGE:
                    menu.prevPage();
                    break;
                case NEXT_PAGE:
                    menu.nextPage();
                    break;
            }
        });
        // Marked handled straight away; the navigation runs in the queued task.
        ctx.setPacketHandled(true);
    }
}
