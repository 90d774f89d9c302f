/*
 * Holds one player's money, job membership, per-job progress and counters in plain fields and
 * EnumMaps keyed by JobType. Setters for balance, coins and the daily count clamp negative values
 * to zero. joinJob and leaveJob keep the jobs set, the quota maps and the join time in step.
 * Levels and EXP are deliberately left in place when a job is left, so rejoining restores them.
 * addExp applies the level curve and incrementQuotaProgress cycles quota tiers. serializeNBT
 * writes every field under a fixed key, with each per-job map as a compound keyed by job id.
 * deserializeNBT clears and refills the same structures, dropping ids that JobType.byId does not
 * resolve.
 */
package com.obdato.legendjobs.capability;

import com.obdato.legendjobs.jobs.JobType;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.LongNBT;
import net.minecraft.nbt.StringNBT;

/**
 * Default {@link IPlayerData} implementation.
 */
public class PlayerData implements IPlayerData {

    /** Version written into the saved NBT layout. */
    public static final int CURRENT_DATA_VERSION = 1;

    /**
     * Holds the version read by the last load, or the current version for new data. serializeNBT
     * writes CURRENT_DATA_VERSION rather than this field.
     */
    private int dataVersion = CURRENT_DATA_VERSION;
    /**
     * Kept at zero or above by setBalance, but deserializeNBT assigns the stored value without
     * clamping.
     */
    private double balance = 0;
    private int diamondCoins = 0;
    private int emeraldCoins = 0;
    /** Jobs the player currently belongs to. */
    private final Set<JobType> jobs = new HashSet<>();
    /**
     * Levels and EXP survive leaveJob, and joinJob's putIfAbsent keeps them, so a player who
     * rejoins resumes where they stopped.
     */
    private final Map<JobType, Integer> levels = new EnumMap<>(JobType.class);
    private final Map<JobType, Double> exp = new EnumMap<>(JobType.class);
    /**
     * Quota tier, quota progress and join time only hold entries for current jobs: joinJob resets
     * them and leaveJob removes them.
     */
    private final Map<JobType, Integer> quotaTier = new EnumMap<>(JobType.class);
    private final Map<JobType, Integer> quotaProgress = new EnumMap<>(JobType.class);
    private final Map<JobType, Long> jobJoinTime = new EnumMap<>(JobType.class);

    /** Lifetime earnings per job. */
    private final Map<JobType, Double> totalEarnings = new EnumMap<>(JobType.class);
    /** Lifetime completions per job. */
    private final Map<JobType, Integer> totalCompletions = new EnumMap<>(JobType.class);
    /**
     * Returned live by getExploredChunks, so callers add to this set directly and it is saved as a
     * list of longs.
     */
    private final Set<Long> exploredChunks = new HashSet<>();

    private boolean initialized = false;

    /** Day number for which the daily quest was last recorded. */
    private long dailyQuestDay = 0;
    private int dailyQuestCount = 0;
    /** Lifetime rare finds. */
    private int rareFindCount = 0;

    /** Saved profile job index; {@code -1} when none is saved. */
    private int lastProfileJobIndex = -1;

    @Override
    public int getDiamondCoins() {
        return diamondCoins;
    }

    @Override
    public void setDiamondCoins(int amount) {
        // Clamps at zero. For example, setDiamondCoins(-5) stores 0. The same applies to the other
        // clamped setters.
        this.diamondCoins = Math.max(0, amount);
    }

    @Override
    public int getEmeraldCoins() {
        return emeraldCoins;
    }

    @Override
    public void setEmeraldCoins(int amount) {
        this.emeraldCoins = Math.max(0, amount);
    }

    @Override
    public double getTotalEarnings(JobType job) {
        // A job with no recorded earnings reads as 0, so addTotalEarnings needs no prior entry.
        return totalEarnings.getOrDefault(job, 0D);
    }

    @Override
    public void addTotalEarnings(JobType job, double amount) {
        // The amount is not clamped, so a negative amount lowers the lifetime total.
        totalEarnings.put(job, getTotalEarnings(job) + amount);
    }

    @Override
    public int getTotalCompletions(JobType job) {
        return totalCompletions.getOrDefault(job, 0);
    }

    @Override
    public void incrementTotalCompletions(JobType job) {
        totalCompletions.put(job, getTotalCompletions(job) + 1);
    }

    @Override
    public double getBalance() {
        return balance;
    }

    @Override
    public void setBalance(double amount) {
        // An overdraft is silently floored. With a balance of 10, setBalance(10 - 25) stores 0, so
        // callers must check funds before charging.
        this.balance = Math.max(0, amount);
    }

    @Override
    public boolean hasJob(JobType job) {
        return jobs.contains(job);
    }

    @Override
    public boolean joinJob(JobType job, int maxJobs) {
        // The membership check comes before the cap, so joining a held job returns false without
        // changing anything, even at the cap.
        if (jobs.contains(job)) {
            return false;
        }
        // A maxJobs of 0 or less blocks every join.
        if (jobs.size() >= maxJobs) {
            return false;
        }
        jobs.add(job);
        // putIfAbsent keeps any level and EXP from an earlier membership, while the quota state
        // below is always restarted.
        levels.putIfAbsent(job, 1);
        exp.putIfAbsent(job, 0D);
        quotaTier.put(job, 0);
        quotaProgress.put(job, 0);
        // Uses wall-clock epoch milliseconds, which is what getJobJoinTime reports.
        jobJoinTime.put(job, System.currentTimeMillis());
        return true;
    }

    @Override
    public boolean leaveJob(JobType job) {
        // The quota and join-time entries are removed even when the player did not hold the job.
        // The return value reflects only the jobs set.
        quotaTier.remove(job);
        quotaProgress.remove(job);
        jobJoinTime.remove(job);
        return jobs.remove(job);
    }

    @Override
    public Set<JobType> getJobs() {
        // Returns the live set, so changes made through it bypass the cap in joinJob and the
        // cleanup in leaveJob.
        return jobs;
    }

    @Override
    public long getJobJoinTime(JobType job) {
        return jobJoinTime.getOrDefault(job, 0L);
    }

    @Override
    public int getLevel(JobType job) {
        // The default of 1 matches the level that joinJob seeds, so a job never joined still reads
        // as level 1.
        return levels.getOrDefault(job, 1);
    }

    @Override
    public double getExp(JobType job) {
        return exp.getOrDefault(job, 0D);
    }

    @Override
    public int getQuotaTier(JobType job) {
        return quotaTier.getOrDefault(job, 0);
    }

    @Override
    public int getQuotaProgress(JobType job) {
        return quotaProgress.getOrDefault(job, 0);
    }

    @Override
    public boolean incrementQuotaProgress(JobType job, int tierTarget, int tierCount) {
        int progress = getQuotaProgress(job) + 1;
        // With tierTarget 3, progress goes 1 and then 2, and the third call reaches 3, resets
        // progress to 0 and advances the tier. A target of 1 or less advances on every call.
        if (progress >= tierTarget) {
            quotaProgress.put(job, 0);
            // Wraps past the last tier. With tierCount 4, tier 3 becomes 0. Math.max avoids a
            // modulo by zero, so a tierCount of 0 or 1 keeps the tier at 0.
            int nextTier = (getQuotaTier(job) + 1) % Math.max(1, tierCount);
            quotaTier.put(job, nextTier);
            return true;
        }
        quotaProgress.put(job, progress);
        return false;
    }

    @Override
    public int addExp(JobType job, double amount, double expBase, double expExponent, int maxLevel) {
        int level = getLevel(job);
        // New EXP is added to the leftover from earlier awards, so the leftover carries towards
        // the next level.
        double current = getExp(job) + amount;
        int levelsGained = 0;
        while (level < maxLevel) {
            // The cost to leave the current level. With expBase 100 and exponent 1.5, an award of
            // 400 at level 1 with 0 EXP goes like this: pay 100 to reach level 2 (300 left), then
            // pay about 282.8 to reach level 3 (about 17.2 left). Level 3 needs about 519.6, so
            // the loop stops with 2 levels gained.
            double needed = expBase * Math.pow(level, expExponent);
            if (current >= needed) {
                current -= needed;
                level++;
                levelsGained++;
            } else {
                break;
            }
        }
        // At the cap the EXP is zeroed. A stored level already above maxLevel is lowered to
        // maxLevel here, and 0 levels are reported as gained.
        if (level >= maxLevel) {
            level = maxLevel;
            current = 0;
        }
        levels.put(job, level);
        exp.put(job, current);
        return levelsGained;
    }

    @Override
    public Set<Long> getExploredChunks() {
        return exploredChunks;
    }

    @Override
    public long getDailyQuestDay() {
        return dailyQuestDay;
    }

    @Override
    public void setDailyQuestDay(long day) {
        this.dailyQuestDay = day;
    }

    @Override
    public int getDailyQuestCount() {
        return dailyQuestCount;
    }

    @Override
    public void setDailyQuestCount(int count) {
        // Clamped at zero, like the coin setters.
        this.dailyQuestCount = Math.max(0, count);
    }

    @Override
    public int getRareFindCount() {
        return rareFindCount;
    }

    @Override
    public void incrementRareFindCount() {
        rareFindCount++;
    }

    @Override
    public int getLastProfileJobIndex() {
        return lastProfileJobIndex;
    }

    @Override
    public void setLastProfileJobIndex(int index) {
        // Not validated. -1 is the "none saved" value that deserializeNBT also uses when the key
        // is missing.
        this.lastProfileJobIndex = index;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public CompoundNBT serializeNBT() {
        CompoundNBT nbt = new CompoundNBT();
        // Always stamps the current version, so re-saving loaded data upgrades its version number.
        nbt.func_74768_a("dataVersion", CURRENT_DATA_VERSION);
        nbt.func_74780_a("balance", balance);
        nbt.func_74768_a("diamondCoins", diamondCoins);
        nbt.func_74768_a("emeraldCoins", emeraldCoins);
        nbt.func_74757_a("initialized", initialized);
        nbt.func_74772_a("dailyQuestDay", dailyQuestDay);
        nbt.func_74768_a("dailyQuestCount", dailyQuestCount);
        nbt.func_74768_a("rareFindCount", rareFindCount);
        nbt.func_74768_a("lastProfileJobIndex", lastProfileJobIndex);

        // Each per-job map is written as a nested compound keyed by JobType.id(), which is the key
        // deserializeNBT resolves back with JobType.byId.
        CompoundNBT totalEarningsTag = new CompoundNBT();
        for (Map.Entry<JobType, Double> e : totalEarnings.entrySet()) {
            totalEarningsTag.func_74780_a(e.getKey().id(), e.getValue());
        }
        nbt.func_218657_a("totalEarnings", totalEarningsTag);

        CompoundNBT totalCompletionsTag = new CompoundNBT();
        for (Map.Entry<JobType, Integer> e : totalCompletions.entrySet()) {
            totalCompletionsTag.func_74768_a(e.getKey().id(), e.getValue());
        }
        nbt.func_218657_a("totalCompletions", totalCompletionsTag);

        // Membership is a list of job id strings, separate from the per-job maps.
        ListNBT jobsList = new ListNBT();
        for (JobType j : jobs) {
            jobsList.add(StringNBT.func_229705_a_(j.id()));
        }
        nbt.func_218657_a("jobs", jobsList);

        CompoundNBT levelsTag = new CompoundNBT();
        for (Map.Entry<JobType, Integer> e : levels.entrySet()) {
            levelsTag.func_74768_a(e.getKey().id(), e.getValue());
        }
        nbt.func_218657_a("levels", levelsTag);

        CompoundNBT expTag = new CompoundNBT();
        for (Map.Entry<JobType, Double> e : exp.entrySet()) {
            expTag.func_74780_a(e.getKey().id(), e.getValue());
        }
        nbt.func_218657_a("exp", expTag);

        CompoundNBT quotaTierTag = new CompoundNBT();
        for (Map.Entry<JobType, Integer> e : quotaTier.entrySet()) {
            quotaTierTag.func_74768_a(e.getKey().id(), e.getValue());
        }
        nbt.func_218657_a("quotaTier", quotaTierTag);

        CompoundNBT quotaProgressTag = new CompoundNBT();
        for (Map.Entry<JobType, Integer> e : quotaProgress.entrySet()) {
            quotaProgressTag.func_74768_a(e.getKey().id(), e.getValue());
        }
        nbt.func_218657_a("quotaProgress", quotaProgressTag);

        CompoundNBT joinTimeTag = new CompoundNBT();
        for (Map.Entry<JobType, Long> e : jobJoinTime.entrySet()) {
            joinTimeTag.func_74772_a(e.getKey().id(), e.getValue());
        }
        nbt.func_218657_a("jobJoinTime", joinTimeTag);

        // Each chunk value is written as one list element in the set's iteration order.
        ListNBT chunksList = new ListNBT();
        for (Long c : exploredChunks) {
            chunksList.add(LongNBT.func_229698_a_(c));
        }
        nbt.func_218657_a("exploredChunks", chunksList);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        // A missing version key is treated as version 0.
        int storedVersion = nbt.func_74764_b("dataVersion") ? nbt.func_74762_e("dataVersion") : 0;

        balance = nbt.func_74769_h("balance");
        diamondCoins = nbt.func_74762_e("diamondCoins");
        emeraldCoins = nbt.func_74762_e("emeraldCoins");
        initialized = nbt.func_74767_n("initialized");
        dailyQuestDay = nbt.func_74763_f("dailyQuestDay");
        dailyQuestCount = nbt.func_74762_e("dailyQuestCount");
        rareFindCount = nbt.func_74762_e("rareFindCount");
        // Checks for the key first, so data without it loads as -1 ("none saved").
        lastProfileJobIndex = nbt.func_74764_b("lastProfileJobIndex")
                ? nbt.func_74762_e("lastProfileJobIndex") : -1;
        // Keeps the loaded version on the instance, even though the next save writes the current
        // one.
        dataVersion = storedVersion;

        // Each map is cleared before refilling, so a load replaces the state rather than merging
        // it. This matters when onPlayerClone copies into an existing instance.
        totalEarnings.clear();
        CompoundNBT totalEarningsTag = nbt.func_74775_l("totalEarnings");
        for (String key : totalEarningsTag.func_150296_c()) {
            // Ids that byId does not resolve are skipped, so their values are gone once the data
            // is saved again.
            JobType j = JobType.byId(key);
            if (j != null) {
                totalEarnings.put(j, totalEarningsTag.func_74769_h(key));
            }
        }

        totalCompletions.clear();
        CompoundNBT totalCompletionsTag = nbt.func_74775_l("totalCompletions");
        for (String key : totalCompletionsTag.func_150296_c()) {
            JobType j = JobType.byId(key);
            if (j != null) {
                totalCompletions.put(j, totalCompletionsTag.func_74762_e(key));
            }
        }

        // Membership is restored independently of the quota and join-time maps, exactly as saved.
        jobs.clear();
        ListNBT jobsList = nbt.func_150295_c("jobs", 8);
        for (int i = 0; i < jobsList.size(); i++) {
            JobType j = JobType.byId(jobsList.func_150307_f(i));
            if (j != null) {
                jobs.add(j);
            }
        }

        levels.clear();
        CompoundNBT levelsTag = nbt.func_74775_l("levels");
        for (String key : levelsTag.func_150296_c()) {
            JobType j = JobType.byId(key);
            if (j != null) {
                levels.put(j, levelsTag.func_74762_e(key));
            }
        }

        exp.clear();
        CompoundNBT expTag = nbt.func_74775_l("exp");
        for (String key : expTag.func_150296_c()) {
            JobType j = JobType.byId(key);
            if (j != null) {
                exp.put(j, expTag.func_74769_h(key));
            }
        }

        quotaTier.clear();
        CompoundNBT quotaTierTag = nbt.func_74775_l("quotaTier");
        for (String key : quotaTierTag.func_150296_c()) {
            JobType j = JobType.byId(key);
            if (j != null) {
                quotaTier.put(j, quotaTierTag.func_74762_e(key));
            }
        }

        quotaProgress.clear();
        CompoundNBT quotaProgressTag = nbt.func_74775_l("quotaProgress");
        for (String key : quotaProgressTag.func_150296_c()) {
            JobType j = JobType.byId(key);
            if (j != null) {
                quotaProgress.put(j, quotaProgressTag.func_74762_e(key));
            }
        }

        jobJoinTime.clear();
        CompoundNBT joinTimeTag = nbt.func_74775_l("jobJoinTime");
        for (String key : joinTimeTag.func_150296_c()) {
            JobType j = JobType.byId(key);
            if (j != null) {
                jobJoinTime.put(j, joinTimeTag.func_74763_f(key));
            }
        }

        exploredChunks.clear();
        ListNBT chunksList = nbt.func_150295_c("exploredChunks", 4);
        for (int i = 0; i < chunksList.size(); i++) {
            // The cast assumes each element is a LongNBT, as serializeNBT writes them.
            exploredChunks.add(((LongNBT) chunksList.get(i)).func_150291_c());
        }
    }
}
