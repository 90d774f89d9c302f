/*
 * Carries one job's profile data from the server to the client: the job index, whether the player
 * has joined it, level and experience, quota tier and progress, lifetime totals and the next
 * reward pay. encode and decode write and read the fields in the same fixed order, ints through
 * one buffer method and doubles as raw doubles, so the two must change together. handle queues the
 * work on the main thread and runs it only on the client, passing the message to
 * ClientPacketHandler.handleProfileSync.
 */
package com.obdato.legendjobs.network;

import com.obdato.legendjobs.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * S->C: job index and stats for the job profile GUI.
 */
public class SJobProfileSyncPacket {

    /**
     * All fields are final and set only by the constructor, so a decoded message is never changed
     * afterward.
     */
    public final int index;
    public final boolean joined;
    public final int level;
    public final double exp;
    public final double expNeeded;
    public final int quotaTier;
    public final int quotaProgress;
    /**
     * Goal paired with quotaProgress for the current quotaTier.
     */
    public final int quotaTarget;
    public final double totalEarnings;
    public final int totalCompletions;
    public final double nextRewardPay;

    public SJobProfileSyncPacket(int index, boolean joined, int level, double exp,
                                 double expNeeded, int quotaTier, int quotaProgress, int quotaTarget,
                                 double totalEarnings, int totalCompletions, double nextRewardPay) {
        this.index = index;
        this.joined = joined;
        this.level = level;
        this.exp = exp;
        this.expNeeded = expNeeded;
        this.quotaTier = quotaTier;
        this.quotaProgress = quotaProgress;
        this.quotaTarget = quotaTarget;
        this.totalEarnings = totalEarnings;
        this.totalCompletions = totalCompletions;
        this.nextRewardPay = nextRewardPay;
    }

    public static void encode(SJobProfileSyncPacket msg, PacketBuffer buf) {
        // The write order here must match the constructor argument order used in decode, because
        // fields are read back by position and not by name.
        buf.func_150787_b(msg.index);
        buf.writeBoolean(msg.joined);
        buf.func_150787_b(msg.level);
        buf.writeDouble(msg.exp);
        buf.writeDouble(msg.expNeeded);
        buf.func_150787_b(msg.quotaTier);
        buf.func_150787_b(msg.quotaProgress);
        buf.func_150787_b(msg.quotaTarget);
        buf.writeDouble(msg.totalEarnings);
        buf.func_150787_b(msg.totalCompletions);
        buf.writeDouble(msg.nextRewardPay);
    }

    public static SJobProfileSyncPacket decode(PacketBuffer buf) {
        // Arguments are read in the same order encode wrote them; a swapped int or double would
        // shift every field after it.
        return new SJobProfileSyncPacket(
                buf.func_150792_a(),
                buf.readBoolean(),
                buf.func_150792_a(),
                buf.readDouble(),
                buf.readDouble(),
                buf.func_150792_a(),
                buf.func_150792_a(),
                buf.func_150792_a(),
                buf.readDouble(),
                buf.func_150792_a(),
                buf.readDouble()
        );
    }

    public static void handle(SJobProfileSyncPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // DistExecutor runs the client handler only on the client, so a dedicated server never
        // loads ClientPacketHandler.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandler.handleProfileSync(msg)));
        // Marked handled right away; the client update happens later in the queued task.
        ctx.setPacketHandled(true);
    }
}
