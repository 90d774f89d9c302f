/*
 * Carries one job's join state, level and experience, along with the player's job count, job limit
 * and quota numbers, to the client. encode writes the nine fields in declaration order, and decode
 * reads them back in that same order, so the two methods must change together. handle queues the
 * work onto the main thread and hands the packet to the client handler only on the client side.
 */
package com.obdato.legendjobs.network;

import com.obdato.legendjobs.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client sync for one tracked job, plus job count, job limit and quota state.
 * idx │ joined │ level │ exp │ jobCount │ maxJobs │ quotaTier │ qProg │ qTarget
 */
public class SJobsSyncPacket {
    public final int index;
    public final boolean joined;
    public final int level;
    public final double exp;
    public final int jobCount;
    public final int maxJobs;
    public final int quotaTier;
    public final int quotaProgress;
    public final int quotaTarget;

    public SJobsSyncPacket(int index, boolean joined, int level, double exp, int jobCount,
                           int maxJobs, int quotaTier, int quotaProgress, int quotaTarget) {
        this.index = index; this.joined = joined; this.level = level; this.exp = exp;
        this.jobCount = jobCount; this.maxJobs = maxJobs;
        this.quotaTier = quotaTier; this.quotaProgress = quotaProgress; this.quotaTarget = quotaTarget;
    }

    public static void encode(SJobsSyncPacket msg, PacketBuffer buf) {
        buf.func_150787_b(msg.index);
        buf.writeBoolean(msg.joined);
        buf.func_150787_b(msg.level);
        buf.writeDouble(msg.exp);
        buf.func_150787_b(msg.jobCount);
        buf.func_150787_b(msg.maxJobs);
        buf.func_150787_b(msg.quotaTier);
        buf.func_150787_b(msg.quotaProgress);
        buf.func_150787_b(msg.quotaTarget);
    }

    public static SJobsSyncPacket decode(PacketBuffer buf) {
        // Java evaluates constructor arguments left to right, so each read fills the parameter
        // matching encode's write order; reordering either side shifts every later field.
        return new SJobsSyncPacket(buf.func_150792_a(), buf.readBoolean(), buf.func_150792_a(),
                buf.readDouble(), buf.func_150792_a(), buf.func_150792_a(), buf.func_150792_a(),
                buf.func_150792_a(), buf.func_150792_a());
    }

    public static void handle(SJobsSyncPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The nested supplier means the client handler class is only referenced when the code runs
        // on the client dist.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleSync(msg)));
        // The packet is marked handled at once; the queued client update runs later on the main
        // thread.
        ctx.setPacketHandled(true);
    }
}
