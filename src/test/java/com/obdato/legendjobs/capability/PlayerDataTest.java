/*
 * Tests PlayerData directly, with no game host. They cover the EXP curve and its level cap, quota
 * tiers that wrap, joining and leaving jobs under a job cap, and NBT round trips. The NBT tests
 * also load data with missing keys and with job names that match no JobType.
 */
package com.obdato.legendjobs.capability;

import com.obdato.legendjobs.jobs.JobType;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PlayerDataTest {

    private static final JobType JOB = JobType.MINER;

    @Test
    void expCurveCrossesSeveralLevelsAndStopsAtTheCap() {
        // In addExp the arguments after the amount are base, exponent and level cap. The return
        // value counts levels gained by that one call, and a fresh job starts at level 1 with 0
        // EXP.
        PlayerData data = new PlayerData();
        // base 100, exponent 1: level n costs 100 * n.
        assertEquals(0, data.addExp(JOB, 99, 100, 1, 5));
        assertEquals(1, data.getLevel(JOB));
        // The 99 EXP is below the 100 that level 1 costs, so all of it is kept and the level does
        // not move.
        assertEquals(99, data.getExp(JOB), 1e-9);
        // 99 + 251 = 350: spends 100 (to 2) and 200 (to 3), keeps 50.
        assertEquals(2, data.addExp(JOB, 251, 100, 1, 5));
        assertEquals(3, data.getLevel(JOB));
        assertEquals(50, data.getExp(JOB), 1e-9);
        // Exponent 2: level 3 costs 100 * 3^2 = 900.
        assertEquals(0, data.addExp(JOB, 849, 100, 2, 5));
        // The 50 carried over plus 849 gives 899, one short of 900. The single extra point reaches
        // 900 exactly and leaves 0.
        assertEquals(1, data.addExp(JOB, 1, 100, 2, 5));
        assertEquals(4, data.getLevel(JOB));
        assertEquals(0, data.getExp(JOB), 1e-9);
        // Far more than needed: one level to the cap, leftover discarded.
        assertEquals(1, data.addExp(JOB, 100_000, 100, 1, 5));
        assertEquals(5, data.getLevel(JOB));
        assertEquals(0, data.getExp(JOB), 1e-9);
        // At the cap, further EXP is neither stored nor turned into levels.
        assertEquals(0, data.addExp(JOB, 500, 100, 1, 5));
        assertEquals(5, data.getLevel(JOB));
        assertEquals(0, data.getExp(JOB), 1e-9);
        // A lowered cap pulls the level down.
        data.addExp(JOB, 0, 100, 1, 3);
        // Even a call that adds 0 EXP applies the cap, taking level 5 down to 3.
        assertEquals(3, data.getLevel(JOB));
    }

    @Test
    void quotaTiersWrapAfterTheLastTier() {
        PlayerData data = new PlayerData();
        int[] tiers = new int[6];
        for (int i = 0; i < 6; i++) {
            // The arguments are a target of 2 and a tier count of 3. Every second call completes
            // the target, returns true, resets progress and moves the tier on, which gives the
            // sequence 1, 2, then back to 0.
            assertFalse(data.incrementQuotaProgress(JOB, 2, 3));
            assertEquals(1, data.getQuotaProgress(JOB));
            assertTrue(data.incrementQuotaProgress(JOB, 2, 3));
            assertEquals(0, data.getQuotaProgress(JOB));
            tiers[i] = data.getQuotaTier(JOB);
        }
        assertEquals("[1, 2, 0, 1, 2, 0]", Arrays.toString(tiers));

        PlayerData single = new PlayerData();
        // With a target of 0 the first call completes at once, and with 0 tiers the tier stays 0.
        assertTrue(single.incrementQuotaProgress(JOB, 0, 0));
        assertEquals(0, single.getQuotaTier(JOB));
    }

    @Test
    void joinRespectsTheCapAndLeaveClearsQuotaButKeepsLevel() {
        PlayerData data = new PlayerData();
        // The second argument is the most jobs a player may hold. A duplicate join returns false,
        // and a third job beyond the cap of 2 is refused.
        assertTrue(data.joinJob(JobType.MINER, 2));
        assertFalse(data.joinJob(JobType.MINER, 2));
        assertTrue(data.joinJob(JobType.FARMER, 2));
        assertFalse(data.joinJob(JobType.HUNTER, 2));
        assertEquals(EnumSet.of(JobType.MINER, JobType.FARMER), data.getJobs());
        assertTrue(data.getJobJoinTime(JOB) > 0);

        // 150 EXP gives level 2 with 50 left over. The target-1 call completes and moves to tier
        // 1, and the target-5 call adds 1 to progress. Leaving must then clear all of this quota
        // state.
        data.addExp(JOB, 150, 100, 1, 10);
        data.incrementQuotaProgress(JOB, 1, 5);
        data.incrementQuotaProgress(JOB, 5, 5);
        assertTrue(data.leaveJob(JOB));
        assertFalse(data.hasJob(JOB));
        assertEquals(0, data.getQuotaTier(JOB));
        assertEquals(0, data.getQuotaProgress(JOB));
        assertEquals(0, data.getJobJoinTime(JOB));
        // Leaving a job the player no longer holds returns false.
        assertFalse(data.leaveJob(JOB));

        // A slot is free again; rejoining keeps level and EXP but starts the quota afresh.
        assertTrue(data.joinJob(JOB, 2));
        assertEquals(2, data.getLevel(JOB));
        assertEquals(50, data.getExp(JOB), 1e-9);
        assertEquals(0, data.getQuotaTier(JOB));
    }

    @Test
    void nbtRoundTripKeepsEveryField() {
        PlayerData data = new PlayerData();
        data.setBalance(123.5);
        data.setDiamondCoins(3);
        data.setEmeraldCoins(4);
        data.setInitialized(true);
        data.setDailyQuestDay(19_000);
        data.setDailyQuestCount(2);
        data.incrementRareFindCount();
        data.setLastProfileJobIndex(7);
        data.joinJob(JobType.FARMER, 2);
        data.joinJob(JobType.BREWER, 2);
        // The 130 EXP becomes level 2 with 30 left, and the two quota calls leave tier 1 with
        // progress 1, as asserted below.
        data.addExp(JobType.FARMER, 130, 100, 1, 10);
        data.incrementQuotaProgress(JobType.FARMER, 1, 5);
        data.incrementQuotaProgress(JobType.FARMER, 5, 5);
        data.addTotalEarnings(JobType.FARMER, 42.25);
        data.incrementTotalCompletions(JobType.FARMER);
        // The explored-chunk set is changed through its getter, and a negative key has to survive
        // the round trip.
        data.getExploredChunks().add(-77L);

        PlayerData copy = new PlayerData();
        copy.deserializeNBT(data.serializeNBT());
        assertEquals(123.5, copy.getBalance());
        assertEquals(3, copy.getDiamondCoins());
        assertEquals(4, copy.getEmeraldCoins());
        assertTrue(copy.isInitialized());
        assertEquals(19_000, copy.getDailyQuestDay());
        assertEquals(2, copy.getDailyQuestCount());
        assertEquals(1, copy.getRareFindCount());
        assertEquals(7, copy.getLastProfileJobIndex());
        assertEquals(EnumSet.of(JobType.FARMER, JobType.BREWER), copy.getJobs());
        assertEquals(2, copy.getLevel(JobType.FARMER));
        assertEquals(30, copy.getExp(JobType.FARMER), 1e-9);
        assertEquals(1, copy.getQuotaTier(JobType.FARMER));
        assertEquals(1, copy.getQuotaProgress(JobType.FARMER));
        // The join time comes from the clock, so it is compared with the original value rather
        // than a fixed number.
        assertEquals(data.getJobJoinTime(JobType.BREWER), copy.getJobJoinTime(JobType.BREWER));
        assertEquals(42.25, copy.getTotalEarnings(JobType.FARMER));
        assertEquals(1, copy.getTotalCompletions(JobType.FARMER));
        assertEquals(Set.of(-77L), copy.getExploredChunks());
    }

    @Test
    void nbtWithMissingKeysAndUnknownJobsLoadsDefaultsAndDropsTheUnknown() {
        PlayerData data = new PlayerData();
        data.setLastProfileJobIndex(4);
        data.joinJob(JobType.HUNTER, 3);
        // Loading an empty compound does not merge with the existing state. Every field falls back
        // to its default, including -1 for the last profile index.
        data.deserializeNBT(new CompoundNBT());
        assertEquals(-1, data.getLastProfileJobIndex());
        assertTrue(data.getJobs().isEmpty());
        assertEquals(0, data.getBalance());

        CompoundNBT nbt = new CompoundNBT();
        ListNBT jobs = new ListNBT();
        // "wizard" matches no JobType in either the job list or the levels map, so only miner
        // survives. Saving again must not write wizard's level back.
        jobs.add(StringNBT.func_229705_a_("wizard"));
        jobs.add(StringNBT.func_229705_a_("miner"));
        nbt.func_218657_a("jobs", jobs);
        CompoundNBT levels = new CompoundNBT();
        levels.func_74768_a("wizard", 9);
        levels.func_74768_a("miner", 4);
        nbt.func_218657_a("levels", levels);
        // An explicit 0 must load as 0, which sets it apart from the -1 default.
        nbt.func_74768_a("lastProfileJobIndex", 0);
        data.deserializeNBT(nbt);
        assertEquals(EnumSet.of(JobType.MINER), data.getJobs());
        assertEquals(4, data.getLevel(JobType.MINER));
        assertEquals(0, data.getLastProfileJobIndex());
        assertFalse(data.serializeNBT().func_74775_l("levels").func_74764_b("wizard"));
    }
}
