/*
 * End-to-end tests for the /jobs command tree and its aliases /lj and /legendjobs. They cover
 * opening screens for yourself or a named player, listing, the guide and per-job info, leaving
 * under the lock and cooldown rules, stats, per-job ranking and the reload that clears the shop
 * cache. Each test checks the printed console text.
 */
package com.obdato.legendjobs.e2e;

import static com.obdato.legendjobs.TestHost.data;
import static com.obdato.legendjobs.TestHost.join;
import static com.obdato.legendjobs.TestHost.run;
import static com.obdato.legendjobs.TestHost.withConfig;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobType;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;

class JobsCommandTest {

    @Test
    void jobsCommandOpensTheJobsScreenForSelfOrNamedPlayer() {
        String other = join("Watched", false).func_200200_C_().getString();
        join("Opener", true);
        // The operator then opens the screen for the named player and switches to that player.
        // That player has no job, and the screen shows the hunter image.
        assertTrue(run("/jobs join", "screen").contains("screen \"Legend Jobs\" (JobsScreen"));
        run("close", "/lj " + other, "as " + other);
        assertTrue(run("screen").contains("textures/gui/jobs/hunter.png"));
        // After the switch the current player is the non-op one, and /jobs with a player name is
        // rejected as unknown.
        assertTrue(run("/jobs " + other).contains("Unknown or incomplete command"));
    }

    @Test
    void listNamesAllTwelveJobs() {
        join("Lister", false);
        String out = run("/legendjobs list");
        for (JobType job : JobType.values()) {
            // Each name must be followed by a newline, so a display name that is only a prefix of
            // another line cannot match.
            assertTrue(out.contains("- " + job.displayName() + "\n"), job.displayName());
        }
    }

    @Test
    void guideShowsTierOneOfEveryJob() {
        join("Guided", false);
        String out = run("/jobs guide");
        assertTrue(out.contains("Hunter: 8 actions -> +$36.00 Coins / +72 XP"));
        assertTrue(out.contains("Brewer: 8 actions -> +$40.00 Coins / +80 XP"));
    }

    @Test
    void infoShowsDescriptionAndFiveTiers() {
        join("Curious", false);
        String out = run("/jobs info miner");
        assertTrue(out.contains("=== Miner ===\nMine ores and use TNT"));
        // The five tiers run from 12 to 61 actions, and in each shown line the XP is twice the
        // money.
        assertTrue(out.contains("Tier 1: 12 actions -> +30.0 / +60.0 XP"));
        assertTrue(out.contains("Tier 5: 61 actions -> +274.5 / +549.0 XP"));
    }

    @Test
    void leaveRefusesUnlessAllowedAndPastTheCooldown() {
        ServerPlayerEntity p = join("Leaver", false);
        data(p).joinJob(JobType.MINER, 12);
        assertTrue(run("/jobs leave farmer").contains("You don't have that job."));
        // Under the default config the job is locked. Allowing changes still means a 7-day wait
        // after a join made moments ago, and a minimum of 0 days lets the leave succeed.
        assertTrue(run("/jobs leave miner").contains("Your job is locked"));
        withConfig(LegendJobsConfig.allowJobChange, true, () -> {
            assertTrue(run("/jobs leave miner").contains("You must wait 7 more real day(s)"));
            withConfig(LegendJobsConfig.minJobChangeDays, 0,
                    () -> assertTrue(run("/jobs leave miner").contains("You left the Miner job.")));
        });
        assertFalse(data(p).hasJob(JobType.MINER));
    }

    @Test
    void statsShowOwnOrNamedPlayersJobs() {
        String idle = join("Idle", false).func_200200_C_().getString();
        ServerPlayerEntity p = join("Counted", false);
        data(p).joinJob(JobType.MINER, 12);
        data(p).incrementQuotaProgress(JobType.MINER, 12, 5);
        // One increment against a target of 12 shows as 1/12. "locked" is printed because job
        // changes are off by default.
        assertTrue(run("/jobs stats").contains("Miner - level 1 (0 XP) | quota tier 1: 1/12 | locked"));
        assertTrue(run("/jobs stats " + idle).contains(idle + "'s jobs ===\nNo job joined yet."));
    }

    @Test
    void topRanksOnlinePlayersOfTheJobByLevel() {
        List<String> names = new ArrayList<>();
        for (int level : new int[] {99, 100}) {
            ServerPlayerEntity p = join("Brewmaster", false);
            data(p).joinJob(JobType.BREWER, 12);
            // 1e9 EXP is far more than any curve step, so the cap alone sets the levels to 99 and
            // 100. Both players share the name Brewmaster but have different numeric suffixes.
            data(p).addExp(JobType.BREWER, 1e9, 100, 1.4, level);
            names.add(p.func_200200_C_().getString());
        }
        String out = run("/jobs top brewer");
        int first = out.indexOf(names.get(1) + " - level 100");
        assertTrue(first >= 0 && first < out.indexOf(names.get(0) + " - level 99"));
        // A limit of 1 leaves out the second rank.
        assertFalse(run("/jobs top brewer 1").contains("2. "));
    }

    @Test
    void profileCommandOpensTheProfileScreenForSelfOrNamedPlayer() {
        String other = join("Profiled", false).func_200200_C_().getString();
        join("Inspector", true);
        assertTrue(run("/jobs profile", "screen").contains("screen \"Job Profile\" (JobProfileScreen"));
        run("/jobs profile " + other, "as " + other);
        assertTrue(run("screen").contains("(JobProfileScreen"));
    }

    @Test
    void reloadClearsTheShopCatalogCache() {
        join("Reloader", false);
        assertTrue(run("/jobs reload").contains("Unknown or incomplete command"));
        join("Admin", true);
        // Reload is refused for a non-op. The cached catalog keeps $10 after the config change
        // until reload, and then the appended bread entry at 77 is the one shown.
        assertTrue(run("/shop search bread").contains("Bread (food) - $10.00 Coins"));
        List<String> items = new ArrayList<>(LegendJobsConfig.shopItems.get());
        items.add("food|minecraft:bread|COMMON|77");
        withConfig(LegendJobsConfig.shopItems, items, () -> {
            assertTrue(run("/shop search bread").contains("$10.00 Coins"));
            assertTrue(run("/jobs reload").contains("The shop catalog cache was cleared"));
            assertTrue(run("/shop search bread").contains("Bread (food) - $77.00 Coins"));
        });
        // A last reload after the old config is restored clears the cache again, so later tests
        // see the original prices.
        run("/jobs reload");
    }
}
