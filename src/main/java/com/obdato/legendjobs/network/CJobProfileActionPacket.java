/*
 * Carries a single NEXT or PREVIOUS action from the client to the server. The server handler runs
 * on the main thread, drops any request that comes less than 120 ms after that player's last
 * accepted one, and then calls next or previous on the player's open JobProfileMenu. If the player
 * has a different menu open, the request is ignored.
 */
package com.obdato.legendjobs.network;

import com.obdato.legendjobs.menu.JobProfileMenu;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * C->S: next / previous for the job profile GUI.
 */
public class CJobProfileActionPacket {

    /**
     * Minimum gap per player; if a request is accepted at 1000 ms, one at 1100 ms is dropped and
     * one at 1120 ms is accepted.
     */
    private static final long MIN_INTERVAL_MS = 120L;

    public enum Action {
        NEXT,
        PREVIOUS
    }

    /**
     * Time of each player's last accepted request, keyed by UUID; entries stay until clearThrottle
     * removes them.
     */
    private static final Map<UUID, Long> LAST_ACTION_MS = new ConcurrentHashMap<>();

    private final Action action;

    public CJobProfileActionPacket(Action action) {
        this.action = action;
    }

    public static void clearThrottle(UUID playerId) {
        LAST_ACTION_MS.remove(playerId);
    }

    public static void encode(CJobProfileActionPacket msg, PacketBuffer buf) {
        buf.func_179249_a(msg.action);
    }

    public static CJobProfileActionPacket decode(PacketBuffer buf) {
        return new CJobProfileActionPacket(buf.func_179257_a(Action.class));
    }

    public static void handle(CJobProfileActionPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.getSender();
            if (sender == null) return;

            long now = System.currentTimeMillis();
            Long last = LAST_ACTION_MS.get(sender.func_110124_au());
            // Dropped requests do not update the stored time, so a burst cannot push back the next
            // accepted request.
            if (last != null && now - last < MIN_INTERVAL_MS) return;
            // The time is stored before the menu check, so a request made with no profile menu
            // open still counts toward the throttle.
            LAST_ACTION_MS.put(sender.func_110124_au(), now);

            if (!(sender.field_71070_bA instanceof JobProfileMenu)) return;
            JobProfileMenu menu = (JobProfileMenu) sender.field_71070_bA;
            switch (msg.action) {
                case NEXT:
                    menu.next();
                    break;
                case PREVIOUS:
                    menu.previous();
                    break;
            }
        });
        // Marked handled at once; the menu change itself runs later in the queued task.
        ctx.setPacketHandled(true);
    }
}
