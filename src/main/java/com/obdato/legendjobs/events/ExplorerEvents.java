/*
 * Pays the explorer once for each new chunk. Each server player's chunk is polled on a per-player
 * tick counter held in a static map keyed by UUID. The set of seen chunks lives in the player's
 * capability data, and payment depends on whether adding the chunk to that set succeeds.
 */
package com.obdato.legendjobs.events;

import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.jobs.JobActionType;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.jobs.JobsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.ChunkPos;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Explorer: one-time reward per unique chunk discovered. Checks every 20 ticks. */
@Mod.EventBusSubscriber(modid = "legendjobs")
public class ExplorerEvents {

    /**
     * Counts the ticks since the last check for each player UUID; the count is reset to 0 after
     * each check.
     */
    private static final Map<UUID, Integer> TICK_COUNTER = new HashMap<>();
    private static final int CHECK_INTERVAL = 20; // 1 second

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is counted, so each game tick adds one.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.player;

        // merge inserts 1 on the first tick and adds 1 after that; with CHECK_INTERVAL at 20,
        // ticks 1 to 19 return, and tick 20 runs the check and resets the count.
        int count = TICK_COUNTER.merge(p.func_110124_au(), 1, Integer::sum);
        if (count < CHECK_INTERVAL) return;
        TICK_COUNTER.put(p.func_110124_au(), 0);

        p.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
            if (!data.hasJob(JobType.EXPLORER)) return;

            ChunkPos chunk = p.func_233580_cy_() != null
                    ? new ChunkPos(p.func_233580_cy_()) : null;
            if (chunk == null) return;

            long key = chunk.func_201841_a();
            // add returns true only when the chunk key was not yet stored; revisiting a chunk adds
            // nothing and pays nothing.
            if (data.getExploredChunks().add(key)) {
                JobsManager.reward(p, JobType.EXPLORER, JobActionType.EXPLORE_CHUNK);
            }
        });
    }
}
