/*
 * Sends one NEXT, PREVIOUS or SELECT action for the jobs menu from the client to the server. The
 * handler runs on the main thread, where it throttles each player to one accepted action per 120
 * ms and then dispatches to next, previous or selectCurrent on the player's open JobsMenu. This
 * throttle map belongs to this class only, so jobs actions are timed apart from profile and shop
 * actions.
 */
package com.obdato.legendjobs.network;

import com.obdato.legendjobs.menu.JobsMenu;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * C->S: next / previous / select for the jobs menu.
 */
public class CJobsActionPacket {

    /**
     * Requests closer than this to the same player's last accepted one are ignored; for example,
     * 119 ms apart is dropped and 120 ms apart is accepted.
     */
    private static final long MIN_INTERVAL_MS = 120L;

    public enum Action {
        NEXT,
        PREVIOUS,
        SELECT
    }

    /**
     * Last accepted time per player UUID, shared by all handler calls of this packet type.
     */
    private static final Map<UUID, Long> LAST_ACTION_MS = new ConcurrentHashMap<>();

    private final Action action;

    public CJobsActionPacket(Action action) {
        this.action = action;
    }

    /**
     * After removal, that player's next jobs action is accepted at once.
     */
    public static void clearThrottle(UUID playerId) {
        LAST_ACTION_MS.remove(playerId);
    }

    public static void encode(CJobsActionPacket msg, PacketBuffer buf) {
        buf.func_179249_a(msg.action);
    }

    public static CJobsActionPacket decode(PacketBuffer buf) {
        return new CJobsActionPacket(buf.func_179257_a(Action.class));
    }

    public static void handle(CJobsActionPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.getSender();
            if (sender == null) return;

            long now = System.currentTimeMillis();
            Long last = LAST_ACTION_MS.get(sender.func_110124_au());
            // The stored time is replaced only on acceptance, so ignored requests do not extend
            // the wait.
            if (last != null && now - last < MIN_INTERVAL_MS) return;
            LAST_ACTION_MS.put(sender.func_110124_au(), now);

            // Runs after the timestamp update, so an action with no JobsMenu open still starts a
            // new 120 ms window.
            if (!(sender.field_71070_bA instanceof JobsMenu)) return;
            JobsMenu menu = (JobsMenu) sender.field_71070_bA;
            switch (msg.action) {
                case NEXT:
                    menu.next();
                    break;
                case PREVIOUS:
                    menu.previous();
                    break;
                case SELECT:
                    menu.selectCurrent();
                    break;
            }
        });
        ctx.setPacketHandled(true);
    }
}
