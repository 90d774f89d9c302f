/*
 * End-to-end tests that drive the jobs, profile and shop screens through press and click lines and
 * read back the text drawn on screen. pastThrottle is called between presses that must both count,
 * because the action packets drop a repeat within the per-player throttle window.
 */
package com.obdato.legendjobs.e2e;

import static com.obdato.legendjobs.TestHost.data;
import static com.obdato.legendjobs.TestHost.join;
import static com.obdato.legendjobs.TestHost.pastThrottle;
import static com.obdato.legendjobs.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.shop.ShopCatalog;
import com.obdato.legendjobs.shop.ShopItem;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.ServerPlayerEntity;

class ScreensTest {

    @Test
    void jobsScreenJoinsTheShownJobAndShowsItsQuota() {
        ServerPlayerEntity p = join("Chooser", false);
        // The second press comes too soon after the first and would be dropped without the wait.
        // With the wait, the third button joins the job the screen is showing.
        run("/jobs", "press 2");
        pastThrottle();
        assertTrue(run("press 3").contains("You joined the Farmer job!"));
        assertTrue(run("screen").contains("text \"Lv 1  |  0/20\""));
        pastThrottle();
        run("press 2");
        pastThrottle();
        assertTrue(run("press 3").contains("Your job is locked"));
        pastThrottle();
        run("press 1");
        assertTrue(run("screen 213 90").contains("Quota tier 1: 0/20"));
        // The later attempt to join a second job hit the lock, so Farmer is still the only job.
        assertEquals(Set.of(JobType.FARMER), data(p).getJobs());
    }

    @Test
    void jobsScreenOpensOnTheFirstJoinedJobAndSelectedActsOnIt() {
        ServerPlayerEntity p = join("Returning", false);
        data(p).joinJob(JobType.MINER, 12);
        String screen = run("/jobs", "screen");
        assertTrue(screen.contains("textures/gui/jobs/miner.png") && screen.contains("text \"Lv 1  |  0/12\""));
        assertTrue(run("press 3").contains("Your job is locked"));
    }

    @Test
    void profileScreenShowsStatsAndRemembersTheLastJob() {
        ServerPlayerEntity p = join("Profiler", false);
        data(p).joinJob(JobType.MINER, 12);
        data(p).joinJob(JobType.DIGGER, 12);
        for (int i = 0; i < 3; i++) {
            data(p).incrementQuotaProgress(JobType.MINER, 12, 5);
        }
        String miner = run("/jobs profile", "screen");
        // Three of the tier-1 target of 12 shows as 25%.
        for (String text : List.of("Miner", "Level 1", "0/100 XP", "25%", "+$30")) {
            assertTrue(miner.contains("text \"" + text + "\""), text);
        }
        run("press 2");
        pastThrottle();
        run("press 2", "close");
        // Reopening the profile lands on Digger, which shows that the last viewed job is
        // remembered when the screen is closed.
        assertTrue(run("/jobs profile", "screen").contains("text \"Digger\""));
        assertTrue(run("press 3").contains("Complete your next quota tier to earn these rewards!"));
    }

    @Test
    void shopScreenBrowsesPagesAndBuys() {
        ServerPlayerEntity p = join("Shopper", false);
        data(p).setBalance(1000);
        List<String> categories = new ArrayList<>(ShopCatalog.load().keySet());
        // Category indexes come from the catalog's own key order, so the clicks follow whatever
        // the config holds.
        run("/shop", "click " + categories.indexOf("blocks"));
        assertTrue(run("press 3", "screen").contains("text \"Blocks 2/2\""));
        pastThrottle();
        run("press 1", "click " + categories.indexOf("food"));
        ShopItem first = ShopCatalog.load().get("food").get(0);
        assertTrue(run("click 0").contains("Bought 1x " + first.item.func_200296_o().getString()));
        run("click 0 shift");
        // One plain buy plus one shift buy leaves 9 items in slot 2, and the balance is charged 9
        // times the item price.
        assertEquals(9, p.field_71071_by.field_70462_a.get(2).func_190916_E());
        assertEquals(1000 - 9 * first.price(), data(p).getBalance(), 1e-9);
        // 2304 dirt is 36 stacks of 64, enough to fill the main inventory, so the next buy must
        // fail without charging anything.
        run("give dirt 2304");
        assertTrue(run("click 1").contains("Your inventory is full."));
        assertEquals(1000 - 9 * first.price(), data(p).getBalance(), 1e-9);
    }

    @Test
    void booksOpenTheJobsAndProfileScreens() {
        join("Reader", false);
        // Using the held item opens the Jobs screen; after closing it and holding the profile
        // book, use opens the profile screen.
        assertTrue(run("use", "screen").contains("(JobsScreen"));
        run("close", "hold legendjobs:profile_book");
        assertTrue(run("use", "screen").contains("(JobProfileScreen"));
    }
}
