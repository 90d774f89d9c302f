package com.obdato.legendjobs.capability;

import com.obdato.legendjobs.jobs.JobType;

import java.util.Set;

import net.minecraft.nbt.CompoundNBT;

/**
 * Persistent per-player economy and job state attached as a capability.
 */
public interface IPlayerData {

    double getBalance();

    /**
     * The implementation clamps negative amounts to 0.
     */
    void setBalance(double amount);

    int getDiamondCoins();

    void setDiamondCoins(int amount);

    int getEmeraldCoins();

    void setEmeraldCoins(int amount);

    double getTotalEarnings(JobType job);

    void addTotalEarnings(JobType job, double amount);

    int getTotalCompletions(JobType job);

    void incrementTotalCompletions(JobType job);

    /** Returns true if the player is currently a member of the given job. */
    boolean hasJob(JobType job);

    /**
     * Adds a job if the player is under the concurrent job cap and not already a member.
     * @return true when membership changed.
     */
    boolean joinJob(JobType job, int maxJobs);

    /**
     * Removes a job membership and clears its quota and join-time state.
     * @return true when the job was present and removed.
     */
    boolean leaveJob(JobType job);

    /** Live view of jobs this player belongs to. */
    Set<JobType> getJobs();

    /** Epoch millis when the player last joined this job; 0 if never/unknown. */
    long getJobJoinTime(JobType job);

    /**
     * Defaults to 1 for a job with no stored level.
     */
    int getLevel(JobType job);

    double getExp(JobType job);

    /** Current quota tier index. */
    int getQuotaTier(JobType job);

    /** Completed quests towards the next tier. */
    int getQuotaProgress(JobType job);

    /**
     * Records one completed quest. Advances the tier when {@code tierTarget} is reached.
     *
     * @param tierTarget completions required for the current tier
     * @param tierCount total tiers in the preset (wraps to 0)
     * @return true when the tier advanced
     */
    boolean incrementQuotaProgress(JobType job, int tierTarget, int tierCount);

    /**
     * Returns the live set, so changes made through it are saved.
     */
    Set<Long> getExploredChunks();

    long getDailyQuestDay();

    void setDailyQuestDay(long day);

    int getDailyQuestCount();

    void setDailyQuestCount(int count);

    /** Lifetime count of rare finds. */
    int getRareFindCount();

    void incrementRareFindCount();

    /** Last selected profile job index (-1 = none saved). */
    int getLastProfileJobIndex();

    void setLastProfileJobIndex(int index);

    /**
     * Adds EXP to a job's running total and levels up as many times as the EXP curve
     * ({@code expBase * level^expExponent}) allows; a single large award can cross several levels.
     * On reaching {@code maxLevel} the EXP counter is reset to 0.
     *
     * @return the number of levels actually gained (0 if none).
     */
    int addExp(JobType job, double amount, double expBase, double expExponent, int maxLevel);

    /** Whether this player's data has been initialized. */
    boolean isInitialized();

    void setInitialized(boolean initialized);

    CompoundNBT serializeNBT();

    void deserializeNBT(CompoundNBT nbt);
}
