/*
 * Tests JobsManager's rules for quota rewards, the daily completion cap, the wait before leaving a
 * job, and the cap on jobs per player. Most tests join a player and call JobsManager directly. The
 * day-count test instead builds detached PlayerData from NBT, so the join time can be set to any
 * past moment. withConfig pins each config value only for its block, so the nesting decides which
 * values are in force at each call.
 */
package com.obdato.legendjobs.jobs;

import com.obdato.legendjobs.TestHost;
import com.obdato.legendjobs.capability.IPlayerData;
import com.obdato.legendjobs.capability.PlayerData;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobsManager.JoinResult;
import com.obdato.legendjobs.jobs.JobsManager.LeaveResult;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JobsManagerTest {

    /**
     * Day numbers are epoch milliseconds divided by this, the same way the test computes today for
     * getDailyQuestDay.
     */
    private static final long DAY_MS = 86_400_000L;

    /** Plain data whose job was joined the given number of milliseconds ago (0 = unknown). */
    private static PlayerData joinedAgo(JobType job, long agoMs) {
        CompoundNBT times = new CompoundNBT();
        // An age of 0 stores 0 instead of a timestamp, which the manager treats as an unknown join
        // time.
        times.func_74772_a(job.id(), agoMs == 0 ? 0 : System.currentTimeMillis() - agoMs);
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_218657_a("jobJoinTime", times);
        // This data is never attached to a player; daysUntilCanChange only needs its stored join
        // time.
        PlayerData data = new PlayerData();
        data.deserializeNBT(nbt);
        return data;
    }

    @Test
    void dailyLimitStopsQuotaProgressUntilTheDayChanges() {
        // rareEventChance at 0 keeps rewards free of random extras, so the balance equals exactly
        // one quota payment.
        TestHost.withConfig(LegendJobsConfig.rareEventChance, 0.0, () ->
                TestHost.withConfig(LegendJobsConfig.dailyQuestLimit, 1, () -> {
                    ServerPlayerEntity player = TestHost.join("Daily", false);
                    IPlayerData data = TestHost.data(player);
                    JobType job = JobType.ENCHANTER;
                    // A reward for a job the player hasn't joined makes no progress.
                    JobsManager.reward(player, job, JobActionType.ANVIL_ENCHANT);
                    assertEquals(0, data.getQuotaProgress(job), "no progress outside the job");

                    assertEquals(JoinResult.OK, JobsManager.join(player, job));
                    // Completing tier 0's target moves the job to tier 1 and counts one daily
                    // quest.
                    int target = LegendJobsConfig.getQuotaTarget(job, 0);
                    for (int i = 0; i < target; i++) {
                        JobsManager.reward(player, job, JobActionType.ANVIL_ENCHANT);
                    }
                    long today = System.currentTimeMillis() / DAY_MS;
                    assertEquals(1, data.getQuotaTier(job));
                    assertEquals(1, data.getDailyQuestCount());
                    assertEquals(today, data.getDailyQuestDay());
                    // The whole balance comes from tier 0's quota pay.
                    assertEquals(LegendJobsConfig.getQuotaPay(job, 0), data.getBalance(), 1e-9);

                    // With the limit of 1 used up, a further reward adds no progress.
                    JobsManager.reward(player, job, JobActionType.ANVIL_ENCHANT);
                    assertEquals(0, data.getQuotaProgress(job), "limit reached: no progress");

                    // Moving the stored day back by one stands in for the next day without
                    // touching the clock.
                    data.setDailyQuestDay(today - 1);
                    JobsManager.reward(player, job, JobActionType.ANVIL_ENCHANT);
                    // On a day change the count resets to 0 before the reward counts, and it stays
                    // 0 because one action doesn't complete the tier.
                    assertEquals(1, data.getQuotaProgress(job), "a new day resets the count");
                    assertEquals(0, data.getDailyQuestCount());
                    assertEquals(today, data.getDailyQuestDay());

                    TestHost.withConfig(LegendJobsConfig.dailyQuestLimit, 0, () -> {
                        // A count of 500 would exceed any positive limit, so progress reaching 2
                        // shows that a limit of 0 means no cap.
                        data.setDailyQuestCount(500);
                        JobsManager.reward(player, job, JobActionType.ANVIL_ENCHANT);
                        assertEquals(2, data.getQuotaProgress(job), "limit 0 disables the cap");
                    });
                }));
    }

    @Test
    void daysUntilCanChangeCountsWholeDaysLeft() {
        TestHost.withConfig(LegendJobsConfig.minJobChangeDays, 3, () -> {
            JobType job = JobType.MINER;
            // 60 s after joining, 3 days less 60 s remain, which counts as 3 whole days because
            // partial days round up.
            assertEquals(3, JobsManager.daysUntilCanChange(joinedAgo(job, 60_000), job));
            // Joined 1.9 days ago, 1.1 days remain, reported as 2.
            assertEquals(2, JobsManager.daysUntilCanChange(joinedAgo(job, (long) (1.9 * DAY_MS)), job));
            // Once the 3 days have passed, even by only 60 s, the count is 0.
            assertEquals(0, JobsManager.daysUntilCanChange(joinedAgo(job, 3 * DAY_MS + 60_000), job));
            assertEquals(0, JobsManager.daysUntilCanChange(joinedAgo(job, 10 * DAY_MS), job));
            // No recorded join time means no wait.
            assertEquals(0, JobsManager.daysUntilCanChange(joinedAgo(job, 0), job), "unknown join time");
            TestHost.withConfig(LegendJobsConfig.minJobChangeDays, 0, () ->
                    assertEquals(0, JobsManager.daysUntilCanChange(joinedAgo(job, 60_000), job)));
        });
    }

    @Test
    void leaveIsLockedThenTooSoonThenAllowed() {
        ServerPlayerEntity player = TestHost.join("Leaver", false);
        JobType job = JobType.FARMER;
        // Leaving a job never joined reports NOT_IN_JOB.
        assertEquals(LeaveResult.NOT_IN_JOB, JobsManager.leave(player, job));
        assertEquals(JoinResult.OK, JobsManager.join(player, job));
        TestHost.withConfig(LegendJobsConfig.minJobChangeDays, 7, () -> {
            // With changes disallowed the result is LOCKED even though the 7-day wait is also
            // unmet, so the lock is checked first.
            TestHost.withConfig(LegendJobsConfig.allowJobChange, false, () ->
                    assertEquals(LeaveResult.LOCKED, JobsManager.leave(player, job)));
            // With changes allowed but the wait unmet, the result is TOO_SOON.
            TestHost.withConfig(LegendJobsConfig.allowJobChange, true, () ->
                    assertEquals(LeaveResult.TOO_SOON, JobsManager.leave(player, job)));
        });
        // Neither refused leave removed the job.
        assertTrue(TestHost.data(player).hasJob(job));
        TestHost.withConfig(LegendJobsConfig.minJobChangeDays, 0, () ->
                TestHost.withConfig(LegendJobsConfig.allowJobChange, true, () -> {
                    assertEquals(LeaveResult.OK, JobsManager.leave(player, job));
                    // A second leave of the same job finds it gone.
                    assertEquals(LeaveResult.NOT_IN_JOB, JobsManager.leave(player, job));
                }));
    }

    @Test
    void joiningPastMaxJobsPerPlayerIsRefused() {
        ServerPlayerEntity player = TestHost.join("Joiner", false);
        TestHost.withConfig(LegendJobsConfig.maxJobsPerPlayer, 2, () -> {
            assertEquals(JoinResult.OK, JobsManager.join(player, JobType.HUNTER));
            // A repeat join reports ALREADY_HAS and uses no slot, so BUILDER still fits as the
            // second job.
            assertEquals(JoinResult.ALREADY_HAS, JobsManager.join(player, JobType.HUNTER));
            assertEquals(JoinResult.OK, JobsManager.join(player, JobType.BUILDER));
            // The third distinct job hits the limit of 2.
            assertEquals(JoinResult.MAX_REACHED, JobsManager.join(player, JobType.DIGGER));
        });
        // The refused join added nothing, as the count shows after the limit is restored.
        assertEquals(2, TestHost.data(player).getJobs().size());
    }
}
