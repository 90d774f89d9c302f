package com.obdato.legendjobs.jobs;

import com.obdato.legendjobs.capability.IPlayerData;
import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.economy.EconomyAPI;
import com.obdato.legendjobs.sound.LegendSounds;

import java.util.Optional;
import java.util.Random;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

/**
 * Logic for joining/leaving jobs and granting rewards: quota progression (level-scaled pay),
 * daily quest limit, rare events (reward+XP without quota credit), Diamond/Emerald coin drops,
 * level-up notifications, broadcasts, and funneling money through {@link EconomyAPI}.
 */
public final class JobsManager {

    private JobsManager() {}

    /** Random source for rare events and coin drops. */
    private static final Random RANDOM = new Random();

    /** Whether the player currently has at least one job. */
    public static boolean hasAnyJob(PlayerEntity player) {
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .map(cap -> !cap.getJobs().isEmpty())
                .orElse(false);
    }

    /**
     * Joins the given job if the player has a free slot and isn't already in it.
     *
     * @return {@code OK} on success, {@code ALREADY_HAS} if already a member, or
     *         {@code MAX_REACHED} if the player is at the configured job cap
     */
    public static JoinResult join(PlayerEntity player, JobType job) {
        // A missing capability is reported as MAX_REACHED, since no other result fits.
        Optional<IPlayerData> opt = player.getCapability(LegendJobsCapabilities.PLAYER_DATA).resolve();
        if (!opt.isPresent()) {
            return JoinResult.MAX_REACHED;
        }
        IPlayerData data = opt.get();
        if (data.hasJob(job)) {
            return JoinResult.ALREADY_HAS;
        }
        // The cap check happens inside joinJob; a false result is read as the slot limit being
        // hit.
        boolean ok = data.joinJob(job, LegendJobsConfig.maxJobsPerPlayer.get());
        return ok ? JoinResult.OK : JoinResult.MAX_REACHED;
    }

    /**
     * Leaves the given job. Rejected if not a member, if job changes are disabled, or if the
     * {@code minJobChangeDays} cooldown hasn't elapsed.
     *
     * @return {@code OK} on success, {@code NOT_IN_JOB} if not a member,
     *         {@code LOCKED} if job changes are disabled, or {@code TOO_SOON} if on cooldown
     */
    public static LeaveResult leave(PlayerEntity player, JobType job) {
        Optional<IPlayerData> opt = player.getCapability(LegendJobsCapabilities.PLAYER_DATA).resolve();
        if (!opt.isPresent()) {
            return LeaveResult.NOT_IN_JOB;
        }
        IPlayerData data = opt.get();
        if (!data.hasJob(job)) {
            return LeaveResult.NOT_IN_JOB;
        }
        if (!LegendJobsConfig.allowJobChange.get()) {
            return LeaveResult.LOCKED;
        }
        // Checked after the lock so a disabled setting reports LOCKED even during the cooldown.
        if (daysUntilCanChange(data, job) > 0) {
            return LeaveResult.TOO_SOON;
        }
        boolean ok = data.leaveJob(job);
        return ok ? LeaveResult.OK : LeaveResult.NOT_IN_JOB;
    }

    /**
     * Days remaining before the player may leave a job. Returns 0 if the cooldown is disabled
     * or has been served.
     */
    public static long daysUntilCanChange(IPlayerData data, JobType job) {
        int minDays = LegendJobsConfig.minJobChangeDays.get();
        if (minDays <= 0) {
            return 0;
        }
        long joinTime = data.getJobJoinTime(job);
        // A non-positive join time is read as unknown and lets the player leave at once.
        if (joinTime <= 0) {
            return 0;
        }
        // Whole days elapsed, rounded down: 1.9 days counts as 1, so with minDays 3 the result is
        // 2.
        long elapsedDays = (System.currentTimeMillis() - joinTime) / 86_400_000L;
        return Math.max(0, minDays - elapsedDays);
    }

    /**
     * Awards progress for one action under the given job. If the player isn't in the job, does
     * nothing so unrelated actions never affect quotas. Progress stops once the daily quest limit
     * is reached. On quota completion, grants level-scaled pay via the economy and XP, and
     * announces level-ups (optionally broadcast to all players). Independently rolls a rare event,
     * which grants reward+XP but does NOT count towards the quota. Diamond/Emerald Coin chances are
     * rolled on each rare event and on the 5th completed quota of the day.
     */
    public static void reward(PlayerEntity player, JobType job, JobActionType action) {
        // Does nothing when the player has no capability attached.
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
            if (!data.hasJob(job)) {
                return;
            }

            // Independent rare event.
            maybeTriggerRareEvent(player, job, data);

            // Daily quest limit - reset count if it's a new day.
            long today = System.currentTimeMillis() / 86_400_000L;
            if (data.getDailyQuestDay() != today) {
                data.setDailyQuestDay(today);
                data.setDailyQuestCount(0);
            }
            int dailyLimit = LegendJobsConfig.dailyQuestLimit.get();
            // A limit of 0 or less disables the daily cap.
            if (dailyLimit > 0 && data.getDailyQuestCount() >= dailyLimit) {
                if (LegendJobsConfig.actionBarNotifications.get()) {
                    player.func_146105_b(new StringTextComponent(
                            TextFormatting.RED + "Daily quest limit reached (" + dailyLimit + "/" + dailyLimit + ") - come back tomorrow!"), true);
                }
                return;
            }

            // The tier is captured before incrementing, since completion may advance it and pay
            // must use the tier just finished.
            int tierBeforeIndex = data.getQuotaTier(job);
            int target = LegendJobsConfig.getQuotaTarget(job, tierBeforeIndex);
            // The tier wraps to the first after the last; completed is true only when this action
            // finishes the current target.
            boolean completed = data.incrementQuotaProgress(job, target, LegendJobsConfig.TIERS_PER_JOB);

            if (completed) {
                data.setDailyQuestCount(data.getDailyQuestCount() + 1);
                data.incrementTotalCompletions(job);

                int level = data.getLevel(job);
                // Linear per-level bonus: at level 3 with 10 percent, bonus is 1.2; at level 1 it
                // is always 1.0.
                double bonus = 1.0 + (level - 1) * (LegendJobsConfig.levelPayBonusPercent.get() / 100.0);
                double pay = LegendJobsConfig.getQuotaPay(job, tierBeforeIndex) * bonus;
                double exp = LegendJobsConfig.getQuotaExp(job, tierBeforeIndex);

                EconomyAPI.addBalance(player, pay);
                data.addTotalEarnings(job, pay);
                int levelsGained = data.addExp(job, exp, LegendJobsConfig.expBase.get(),
                        LegendJobsConfig.expExponent.get(), LegendJobsConfig.maxLevel.get());
                player.func_145747_a(new StringTextComponent(TextFormatting.GOLD + "[Legend Jobs] "
                        + TextFormatting.GREEN + "Quota complete! "
                        + TextFormatting.WHITE + "(" + job.displayName() + " - tier " + (tierBeforeIndex + 1) + ") "
                        + TextFormatting.GOLD + "+" + EconomyAPI.format(pay)
                        + TextFormatting.GRAY + "  "
                        + TextFormatting.AQUA + "+" + String.format("%.0f", exp) + " XP"
                        + TextFormatting.DARK_GRAY + "  [" + data.getDailyQuestCount() + (dailyLimit > 0 ? "/" + dailyLimit : "") + " today]"), player.func_110124_au());
                LegendSounds.playEarnings(player);

                // Chance of a Diamond/Emerald coin on the 5th quota of the day.
                if (data.getDailyQuestCount() == 5) {
                    maybeAwardCoins(player, "5th daily quota");
                }

                // Action bar for next quota.
                if (LegendJobsConfig.actionBarNotifications.get()) {
                    // Read after incrementing so the message shows the target of the newly reached
                    // tier.
                    int nextTier = data.getQuotaTier(job);
                    int nextTarget = LegendJobsConfig.getQuotaTarget(job, nextTier);
                    player.func_146105_b(new StringTextComponent(
                            TextFormatting.GREEN + "Quota complete! " + TextFormatting.GRAY + "Next: 0/" + nextTarget), true);
                }

                handleLevelUp(player, job, data, levelsGained);
            } else if (LegendJobsConfig.actionBarNotifications.get()) {
                int progress = data.getQuotaProgress(job);
                player.func_146105_b(new StringTextComponent(
                        TextFormatting.GRAY + job.displayName() + ": " + TextFormatting.GOLD + progress + "/" + target), true);
            }
        });
    }

    /**
     * Rolls the rare event chance. On success, pays and grants XP (not quota credit),
     * optionally broadcasts to all players, and rolls Diamond/Emerald coins.
     */
    private static void maybeTriggerRareEvent(PlayerEntity player, JobType job, IPlayerData data) {
        double chance = LegendJobsConfig.rareEventChance.get();
        // A chance of 0 or below never triggers; a chance of 1 or more always triggers, as
        // nextDouble is below 1.
        if (chance <= 0.0 || RANDOM.nextDouble() >= chance) {
            return;
        }

        data.incrementRareFindCount();

        // Uses the current tier, so rare pay tracks the quota the player is working on, without
        // advancing it.
        int tier = data.getQuotaTier(job);
        int level = data.getLevel(job);
        double bonus = 1.0 + (level - 1) * (LegendJobsConfig.levelPayBonusPercent.get() / 100.0);
        // Example: quota pay 10, multiplier 3, level bonus 1.2 gives 36.
        double pay = LegendJobsConfig.getQuotaPay(job, tier) * LegendJobsConfig.rareEventPayMultiplier.get() * bonus;
        double exp = LegendJobsConfig.getQuotaExp(job, tier) * LegendJobsConfig.rareEventExpMultiplier.get();

        EconomyAPI.addBalance(player, pay);
        data.addTotalEarnings(job, pay);
        int levelsGained = data.addExp(job, exp, LegendJobsConfig.expBase.get(),
                LegendJobsConfig.expExponent.get(), LegendJobsConfig.maxLevel.get());
        player.func_145747_a(new StringTextComponent(TextFormatting.LIGHT_PURPLE + "" + TextFormatting.BOLD + "[Rare Find] "
                + TextFormatting.YELLOW + RareEventMessages.flavor(job)
                + "\n" + TextFormatting.GOLD + "+" + EconomyAPI.format(pay)
                + TextFormatting.GRAY + "  " + TextFormatting.AQUA + "+" + String.format("%.0f", exp) + " XP"), player.func_110124_au());
        LegendSounds.playEarnings(player);

        maybeAwardCoins(player, "rare find");

        // Server-wide broadcast if enabled.
        if (LegendJobsConfig.broadcastRareEvent.get() && player.field_70170_p != null
                && player.field_70170_p.func_73046_m() != null) {
            StringTextComponent broadcast = new StringTextComponent(
                    TextFormatting.LIGHT_PURPLE + "" + TextFormatting.BOLD + "[Rare Find] "
                    + TextFormatting.RESET + TextFormatting.GREEN + player.func_200200_C_().getString() + TextFormatting.WHITE
                    + " (" + job.displayName() + ") " + TextFormatting.YELLOW + RareEventMessages.flavor(job));
            player.field_70170_p.func_73046_m().func_184103_al().func_181057_v().forEach(p -> p.func_145747_a(broadcast, p.func_110124_au()));
        }

        handleLevelUp(player, job, data, levelsGained);
    }

    /**
     * Rolls Diamond and Emerald coin chances, grants any that succeed, and sends a message.
     */
    private static void maybeAwardCoins(PlayerEntity player, String source) {
        // Both chances are rolled independently, so a single call can grant both coins.
        boolean gotDiamond = RANDOM.nextDouble() < LegendJobsConfig.diamondCoinChance.get();
        boolean gotEmerald = RANDOM.nextDouble() < LegendJobsConfig.emeraldCoinChance.get();
        // Returns early so no message or sound plays when nothing was won.
        if (!gotDiamond && !gotEmerald) {
            return;
        }
        if (gotDiamond) {
            EconomyAPI.addDiamondCoins(player, 1);
        }
        if (gotEmerald) {
            EconomyAPI.addEmeraldCoins(player, 1);
        }
        StringBuilder msg = new StringBuilder(TextFormatting.GOLD + "[Legend Jobs] " + TextFormatting.AQUA + "Bonus from " + source + "! ");
        if (gotDiamond) {
            msg.append(TextFormatting.AQUA).append("+1 Diamond Coin ");
        }
        if (gotEmerald) {
            msg.append(TextFormatting.GREEN).append("+1 Emerald Coin");
        }
        // Trim drops the trailing space left when only the diamond coin was granted.
        player.func_145747_a(new StringTextComponent(msg.toString().trim()), player.func_110124_au());
        LegendSounds.playEarnings(player);
    }

    private static void handleLevelUp(PlayerEntity player, JobType job, IPlayerData data, int levelsGained) {
        // Called after every grant; zero gained levels means no message.
        if (levelsGained <= 0) {
            return;
        }
        int newLevel = data.getLevel(job);
        player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + "[Legend Jobs] " + TextFormatting.YELLOW
                + job.displayName() + TextFormatting.WHITE + " -> level " + TextFormatting.GOLD + newLevel), player.func_110124_au());

        // Server-wide level-up broadcast if enabled.
        if (LegendJobsConfig.broadcastLevelUp.get() && player.field_70170_p != null
                && player.field_70170_p.func_73046_m() != null) {
            StringTextComponent broadcast = new StringTextComponent(
                    TextFormatting.GREEN + player.func_200200_C_().getString() + TextFormatting.WHITE
                    + " reached level " + TextFormatting.GOLD + newLevel + TextFormatting.WHITE
                    + " in " + TextFormatting.YELLOW + job.displayName());
            player.field_70170_p.func_73046_m().func_184103_al().func_181057_v().forEach(p -> p.func_145747_a(broadcast, p.func_110124_au()));
        }
    }

    /**
     * MAX_REACHED also covers a player with no data capability.
     */
    public enum JoinResult { OK, ALREADY_HAS, MAX_REACHED }

    /**
     * NOT_IN_JOB also covers a missing capability or a failed leaveJob.
     */
    public enum LeaveResult { OK, NOT_IN_JOB, LOCKED, TOO_SOON }
}
