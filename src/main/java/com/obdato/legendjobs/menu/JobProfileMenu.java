package com.obdato.legendjobs.menu;

import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.network.NetworkHandler;
import com.obdato.legendjobs.network.SJobProfileSyncPacket;
import com.obdato.legendjobs.sound.LegendSounds;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * The server-side container backing the job profile screen. It tracks which
 * job the player is currently viewing and pushes an
 * {@link SJobProfileSyncPacket} with that job's stats whenever the view changes.
 *
 * It is a {@link Container} subclass only so it can be opened as a menu; it
 * contains no item slots.
 */
public class JobProfileMenu extends Container {

    private final PlayerEntity player;
    /**
     * index into JobType.values() of the job currently displayed.
     */
    private int currentIndex = 0;

    public JobProfileMenu(int windowId, PlayerInventory playerInv) {
        super(ModContainerTypes.JOB_PROFILE_MENU.get(), windowId);
        // The player is kept so later navigation calls can read its capability and send packets to
        // it.
        this.player = playerInv.field_70458_d;

        // Only the logical server picks the start page and syncs; on the client the index stays 0
        // until a sync packet arrives.
        if (!playerInv.field_70458_d.field_70170_p.field_72995_K) {
            // Start on the job remembered from the last time this menu was
            // used. If that index is invalid or the player no longer has that
            // job, fall back to the first job the player actually has. If they
            // have no jobs at all, keep the default of job 0 so the screen
            // still has a valid page to show.
            player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
                JobType[] jobs = JobType.values();
                int remembered = data.getLastProfileJobIndex();
                // The stored index is range-checked because the JobType list can change between
                // saves, leaving an index that no longer fits.
                if (remembered >= 0 && remembered < jobs.length && data.hasJob(jobs[remembered])) {
                    currentIndex = remembered;
                } else {
                    currentIndex = 0;
                    for (int i = 0; i < jobs.length; i++) {
                        if (data.hasJob(jobs[i])) {
                            currentIndex = i;
                            break;
                        }
                    }
                }
            });
            // The initial sync is sent before the open sound so the screen has data to show as
            // soon as it appears.
            sendSync();
            LegendSounds.playGuiOpen(player);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void next() {
        int count = JobType.values().length;
        // Wraps forward, so from the last job, e.g. index 11 of 12, it goes back to 0.
        currentIndex = (currentIndex + 1) % count;
        rememberIndex();
        sendSync();
    }

    public void previous() {
        int count = JobType.values().length;
        // Adding count before the modulo keeps the result non-negative; from index 0 it wraps to
        // count - 1.
        currentIndex = (currentIndex - 1 + count) % count;
        rememberIndex();
        sendSync();
    }

    /**
     * Saves the job just browsed to on the player, so the screen can reopen to
     * it next time.
     */
    private void rememberIndex() {
        // Only the server-side player holds the data that persists, so the client-side copy skips
        // saving.
        if (!(player instanceof ServerPlayerEntity)) {
            return;
        }
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
            data.setLastProfileJobIndex(currentIndex);
        });
    }

    /**
     * Recalculates the currently-viewed job's stats for the player and pushes
     * them to the client.
     */
    public void sendSync() {
        if (!(player instanceof ServerPlayerEntity)) {
            return;
        }
        JobType job = JobType.values()[currentIndex];
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
            boolean joined = data.hasJob(job);
            int level = data.getLevel(job);
            double exp = data.getExp(job);
            // At or above the max level, expNeeded is sent as 0. Below it, the cost is expBase *
            // level^expExponent; with base 100, exponent 2 and level 3 that is 900.
            double expNeeded = level >= LegendJobsConfig.maxLevel.get()
                    ? 0
                    : LegendJobsConfig.expBase.get() * Math.pow(level, LegendJobsConfig.expExponent.get());
            int quotaTier = data.getQuotaTier(job);
            int quotaProgress = data.getQuotaProgress(job);
            int quotaTarget = LegendJobsConfig.getQuotaTarget(job, quotaTier);
            double totalEarnings = data.getTotalEarnings(job);
            int totalCompletions = data.getTotalCompletions(job);
            // Pay for completing the current quota tier, scaled by the
            // player's level bonus.
            double levelBonus = 1.0 + (level - 1) * (LegendJobsConfig.levelPayBonusPercent.get() / 100.0);
            double nextRewardPay = LegendJobsConfig.getQuotaPay(job, quotaTier) * levelBonus;

            NetworkHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
                    new SJobProfileSyncPacket(currentIndex, joined, level, exp, expNeeded,
                            quotaTier, quotaProgress, quotaTarget, totalEarnings, totalCompletions,
                            nextRewardPay));
        });
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        return true;
    }
}
