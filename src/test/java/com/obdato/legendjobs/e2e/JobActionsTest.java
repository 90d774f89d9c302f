/*
 * End-to-end tests: each job is paid for its own actions, checked through the action-bar quota
 * text the host prints and through the stored quota progress. The last test completes a quota and
 * checks the level-scaled reward, the daily limit and the rare find, with config values changed
 * for the length of each block.
 */
package com.obdato.legendjobs.e2e;

import static com.obdato.legendjobs.TestHost.data;
import static com.obdato.legendjobs.TestHost.join;
import static com.obdato.legendjobs.TestHost.run;
import static com.obdato.legendjobs.TestHost.withConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdato.legendjobs.capability.IPlayerData;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobType;

import org.junit.jupiter.api.Test;

class JobActionsTest {

    /**
     * Jobs are joined directly on the data with a cap of 12, without going through the commands.
     * The new player becomes the current one.
     */
    private static IPlayerData worker(String name, JobType... jobs) {
        IPlayerData data = data(join(name, false));
        for (JobType job : jobs) {
            data.joinJob(job, 12);
        }
        return data;
    }

    @Test
    void hunterIsPaidForMonsterAndAnimalKillsOnly() {
        worker("Farmhand", JobType.FARMER);
        // A player without the Hunter job gets no output at all from a kill.
        assertEquals("", run("kill zombie"));
        worker("Hunter", JobType.HUNTER);
        // The action bar shows progress against the tier-1 target, which is 8 for Hunter.
        assertTrue(run("kill zombie").contains("(action bar) Hunter: 1/8"));
        assertTrue(run("kill cow").contains("(action bar) Hunter: 2/8"));
    }

    @Test
    void farmerIsPaidForMatureCropsAndPlanting() {
        IPlayerData d = worker("Farmer", JobType.FARMER);
        assertTrue(run("break wheat 7").contains("(action bar) Farmer: 1/20"));
        // Wheat at age 3 pays nothing, unlike the age-7 wheat above.
        assertEquals("", run("break wheat 3"));
        // Moving to a fresh spot frees ground for planting. A second planting on the same spot
        // fails, so progress stays at 2.
        run("walk 500 0");
        assertTrue(run("plant wheat_seeds").contains("(action bar) Farmer: 2/20"));
        assertTrue(run("plant wheat_seeds").contains("Nothing was planted"), "the spot is taken");
        assertEquals(2, d.getQuotaProgress(JobType.FARMER));
    }

    @Test
    void woodcutterIsPaidForLogsAndSaplings() {
        IPlayerData d = worker("Woodcutter", JobType.WOODCUTTER);
        assertTrue(run("break oak_log").contains("(action bar) Woodcutter: 1/14"));
        run("walk 600 0");
        assertTrue(run("plant oak_sapling").contains("(action bar) Woodcutter: 2/14"));
        // The repeated sapling and the melon and pumpkin stems are not paid, yet crimson_stem
        // below counts as wood.
        run("plant oak_sapling", "break melon_stem", "break attached_pumpkin_stem");
        assertEquals(2, d.getQuotaProgress(JobType.WOODCUTTER));
        assertTrue(run("break crimson_stem").contains("(action bar) Woodcutter: 3/14"));
    }

    @Test
    void minerIsPaidForOresAndTnt() {
        worker("Miner", JobType.MINER);
        assertTrue(run("break diamond_ore").contains("(action bar) Miner: 1/12"));
        assertTrue(run("place tnt").contains("(action bar) Miner: 2/12"));
    }

    @Test
    void diggerIsPaidForTerrain() {
        worker("Digger", JobType.DIGGER);
        assertTrue(run("break dirt").contains("(action bar) Digger: 1/30"));
    }

    @Test
    void builderIsPaidForBuildingBlocksOnly() {
        IPlayerData d = worker("Builder", JobType.BUILDER);
        assertTrue(run("place bricks").contains("(action bar) Builder: 1/25"));
        // Ore, dirt, sapling and wheat placements pay the Builder nothing, so progress stays at 1.
        assertEquals("", run("place diamond_ore", "place dirt", "place oak_sapling", "place wheat"));
        assertEquals(1, d.getQuotaProgress(JobType.BUILDER));
    }

    @Test
    void crafterAndWeaponsmithArePaidForCraftingAndRepairs() {
        worker("Smith", JobType.CRAFTER, JobType.WEAPONSMITH);
        assertTrue(run("craft bread").contains("(action bar) Crafter: 1/15"));
        assertTrue(run("craft iron_sword").contains("(action bar) Weaponsmith: 1/8"));
        // An anvil repair with an iron ingot counts as a second Weaponsmith action.
        assertTrue(run("anvil iron_sword iron_ingot iron_sword").contains("(action bar) Weaponsmith: 2/8"));
    }

    @Test
    void enchanterIsPaidForAnvilEnchanting() {
        worker("Enchanter", JobType.ENCHANTER);
        assertTrue(run("anvil iron_sword enchanted_book iron_sword").contains("(action bar) Enchanter: 1/5"));
    }

    @Test
    void brewerIsPaidOncePerBrewedPotionInTheStand() {
        IPlayerData d = worker("Brewer", JobType.BREWER);
        // Brewing 3 potions counts 3 actions. An empty brew, a brew of 0 and a brew of water add
        // nothing.
        assertTrue(run("brew 3").contains("(action bar) Brewer: 3/8"));
        run("brew", "brew 0", "brew 2 water");
        assertEquals(3, d.getQuotaProgress(JobType.BREWER));
    }

    @Test
    void fishermanIsPaidForACatch() {
        worker("Fisherman", JobType.FISHERMAN);
        assertTrue(run("fish cod").contains("(action bar) Fisherman: 1/10"));
    }

    @Test
    void explorerIsPaidOncePerNewChunk() {
        IPlayerData d = worker("Explorer", JobType.EXPLORER);
        // Walking to the same point twice stays in one chunk, so it is paid once.
        run("walk 100 100", "walk 100 100");
        assertEquals(1, d.getQuotaProgress(JobType.EXPLORER));
        run("walk 300 300");
        assertEquals(2, d.getQuotaProgress(JobType.EXPLORER));
    }

    @Test
    void quotaCompletionPaysLevelScaledRewardsWithinTheDailyLimit() {
        IPlayerData d = worker("Champion", JobType.HUNTER);
        // With base 100 and exponent 1.4, level 1 costs 100 and level 2 costs about 100 × 2^1.4 ≈
        // 263.9. So 300 EXP gives level 2 with 200 left, and the +72 XP reward reaches 272, which
        // is enough for level 3.
        d.addExp(JobType.HUNTER, 300, 100, 1.4, 100);
        // Seven increments put progress at 7 of the tier-1 target of 8, so the next kill completes
        // the quota.
        for (int i = 0; i < 7; i++) {
            d.incrementQuotaProgress(JobType.HUNTER, 8, 5);
        }
        // A rare chance of 0 keeps random rare finds out, and a daily limit of 1 lets the second
        // kill report the limit. Each withConfig puts its value back as the nested blocks unwind.
        withConfig(LegendJobsConfig.rareEventChance, 0.0, () -> withConfig(LegendJobsConfig.dailyQuestLimit, 1,
                () -> withConfig(LegendJobsConfig.broadcastLevelUp, true, () -> {
                    String out = run("kill zombie");
                    // $36.36 is the level-2 reward. The /jobs guide lists $36.00 for Hunter tier
                    // 1, which shows that money scales with level and XP does not.
                    assertTrue(out.contains("Quota complete! (Hunter - tier 1) +$36.36 Coins  +72 XP  [1/1 today]"));
                    assertTrue(out.contains("(sound legendjobs:earn_coins)"));
                    assertTrue(out.contains("(action bar) Quota complete! Next: 0/12"));
                    assertTrue(out.contains("Hunter -> level 3") && out.contains("reached level 3 in Hunter"));
                    assertEquals(36.36, d.getBalance(), 1e-9);
                    assertTrue(run("kill zombie").contains("Daily quest limit reached (1/1)"));
                })));
        // Chances of 1.0 force both a rare find and a diamond coin, so the cow kill must add
        // exactly one.
        withConfig(LegendJobsConfig.rareEventChance, 1.0,
                () -> withConfig(LegendJobsConfig.diamondCoinChance, 1.0, () -> {
                    assertTrue(run("kill cow").contains("[Rare Find]"));
                    assertEquals(1, d.getDiamondCoins());
                }));
    }
}
