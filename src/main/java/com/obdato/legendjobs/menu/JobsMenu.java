package com.obdato.legendjobs.menu;

import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.jobs.JobsManager;
import com.obdato.legendjobs.network.NetworkHandler;
import com.obdato.legendjobs.network.SJobsSyncPacket;
import com.obdato.legendjobs.sound.LegendSounds;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * The server-side container backing the job selection screen. It has no item
 * slots - it is a Container subclass only so it can be opened as a menu - and
 * tracks which job the player is currently viewing, pushing a
 * {@link SJobsSyncPacket} with that job's stats whenever navigation changes.
 * Joining and leaving happen in {@link #selectCurrent}.
 */
public class JobsMenu extends Container {

    private final PlayerEntity player;
    /** index into JobType.values() of the job currently displayed */
    private int currentIndex = 0;

    public JobsMenu(int windowId, PlayerInventory playerInv) {
        super(ModContainerTypes.JOBS_MENU.get(), windowId);
        this.player = playerInv.field_70458_d;

        // Only the logical server chooses the start page and sends the first sync.
        if (!playerInv.field_70458_d.field_70170_p.field_72995_K) {
            // start on the first job the player already has, otherwise job 0.
            player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
                JobType[] jobs = JobType.values();
                // If the player has no jobs the loop never matches and index 0 stays.
                for (int i = 0; i < jobs.length; i++) {
                    if (data.hasJob(jobs[i])) {
                        currentIndex = i;
                        break;
                    }
                }
            });
            sendSync();
            LegendSounds.playGuiOpen(player);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Unlike the profile menu, navigation here is not saved on the player, so this screen always
     * reopens on the first joined job.
     */
    public void next() {
        int count = JobType.values().length;
        currentIndex = (currentIndex + 1) % count;
        sendSync();
    }

    public void previous() {
        int count = JobType.values().length;
        // Adding count before the modulo keeps the index non-negative when moving back from 0.
        currentIndex = (currentIndex - 1 + count) % count;
        sendSync();
    }

    /**
     * Joins the selected job, or leaves it if the player already has it,
     * through JobsManager, reports the result in chat and resyncs the screen.
     */
    public void selectCurrent() {
        // Joining and leaving change server data, so calls on the client-side instance do nothing.
        if (!(player instanceof ServerPlayerEntity)) {
            return;
        }
        JobType job = JobType.values()[currentIndex];
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
            // The same action toggles membership, so one button both joins and leaves the viewed
            // job.
            if (data.hasJob(job)) {
                // selecting a job you already have leaves it instead.
                JobsManager.LeaveResult result = JobsManager.leave(player, job);
                if (result == JobsManager.LeaveResult.OK) {
                    player.func_145747_a(new StringTextComponent(
                            TextFormatting.YELLOW + "You left the " + job.displayName() + " job."), player.func_110124_au());
                } else if (result == JobsManager.LeaveResult.LOCKED) {
                    player.func_145747_a(new StringTextComponent(
                            TextFormatting.RED + "Your job is locked - an admin must enable job changing in the config first."), player.func_110124_au());
                } else if (result == JobsManager.LeaveResult.TOO_SOON) {
                    // The wait is only worked out on the TOO_SOON path, where JobsManager has
                    // refused the change for timing.
                    long daysLeft = JobsManager.daysUntilCanChange(data, job);
                    player.func_145747_a(new StringTextComponent(
                            TextFormatting.RED + "You must wait " + daysLeft + " more real day(s) before changing this job."), player.func_110124_au());
                }
            } else {
                JobsManager.JoinResult result = JobsManager.join(player, job);
                if (result == JobsManager.JoinResult.OK) {
                    player.func_145747_a(new StringTextComponent(
                            TextFormatting.GREEN + "You joined the " + job.displayName() + " job!"), player.func_110124_au());
                } else if (result == JobsManager.JoinResult.MAX_REACHED) {
                    // a player with a job but changing is off looks like "max
                    // reached", but is really the lock - say so directly.
                    boolean hasAny = !data.getJobs().isEmpty();
                    // This reads the config again to tell the lock apart from the job cap, since
                    // both come back as MAX_REACHED.
                    if (hasAny && !LegendJobsConfig.allowJobChange.get()) {
                        player.func_145747_a(new StringTextComponent(
                                TextFormatting.RED + "Your job is locked - an admin must enable job changing in the config first."), player.func_110124_au());
                    } else {
                        player.func_145747_a(new StringTextComponent(
                                TextFormatting.RED + "You reached the maximum number of jobs (" + LegendJobsConfig.maxJobsPerPlayer.get() + ")."), player.func_110124_au());
                    }
                }
            }
            // The resync runs on every path, including failures, so the client always shows the
            // current joined state and job count.
            sendSync();
        });
    }

    public void sendSync() {
        if (!(player instanceof ServerPlayerEntity)) {
            return;
        }
        JobType job = JobType.values()[currentIndex];
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
            boolean joined = data.hasJob(job);
            int level = data.getLevel(job);
            double exp = data.getExp(job);
            // The job count and cap are sent so the screen can show how many slots are in use,
            // e.g. 1 of 2.
            int jobCount = data.getJobs().size();
            int maxJobs = LegendJobsConfig.maxJobsPerPlayer.get();

            // quota progress for the viewed job.
            int quotaTier = data.getQuotaTier(job);
            int quotaProgress = data.getQuotaProgress(job);
            int quotaTarget = LegendJobsConfig.getQuotaTarget(job, quotaTier);

            NetworkHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
                    new SJobsSyncPacket(currentIndex, joined, level, exp, jobCount, maxJobs, quotaTier, quotaProgress, quotaTarget));
        });
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        // Always true, so the menu is never closed for being out of range.
        return true;
    }
}
