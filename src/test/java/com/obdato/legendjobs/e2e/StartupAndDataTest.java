/*
 * End-to-end checks of what the mod sets up at load and how player data lasts through a session.
 * They cover registry entries, the generated common config file and first-login gifts. They also
 * cover persistence across logout, death and leaving the End, timed backups, and the action
 * throttle reset on logout. The host's run directory is where the config and backup files are read
 * from. After a leave and join, tests read the new player from host().player(), because the
 * earlier reference is stale.
 */
package com.obdato.legendjobs.e2e;

import static com.obdato.legendjobs.TestHost.data;
import static com.obdato.legendjobs.TestHost.host;
import static com.obdato.legendjobs.TestHost.join;
import static com.obdato.legendjobs.TestHost.run;
import static com.obdato.legendjobs.TestHost.withConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobType;

import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class StartupAndDataTest {

    @Test
    void loadingRegistersItemsSoundsMenusCapabilityAndCommands() {
        // The player joins first so its capability data exists for the check on data(p).
        ServerPlayerEntity p = join("Loader", false);
        for (String item : List.of("jobs_book", "profile_book")) {
            assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("legendjobs", item)));
        }
        for (String sound : List.of("earn_coins", "gui_open")) {
            assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("legendjobs", sound)));
        }
        for (String menu : List.of("jobs_menu", "shop_menu", "job_profile_menu")) {
            assertTrue(ForgeRegistries.CONTAINERS.containsKey(new ResourceLocation("legendjobs", menu)));
        }
        assertNotNull(data(p));
        // /lj is checked as a command alias whose job list includes Brewer.
        assertTrue(run("/lj list").contains("- Brewer"));
    }

    @Test
    void configFileHoldsDefaultsAndWritesValuesTheModReads() {
        // The config file lives under the host's run directory, not the process working directory.
        Path file = host().runDir().resolve("config/legendjobs-common.toml");
        String toml = read(file);
        // Defaults are written at startup, including per-job tier tables such as Miner tier 1 with
        // its target of 12.
        assertTrue(toml.contains("maxJobsPerPlayer = 1"));
        assertTrue(toml.contains("[jobs.miner.tier1]"));
        assertTrue(toml.contains("target = 12"));
        join("Configured", false);
        withConfig(LegendJobsConfig.globalPayMultiplier, 2.0, () -> {
            // A value set through withConfig reaches the file at once, as the reread inside the
            // block shows.
            assertTrue(read(file).contains("globalPayMultiplier = 2.0"));
            // The guide reads the live value: with globalPayMultiplier at 2.0, 12 Miner actions
            // show $60.00 and 60 XP.
            assertTrue(run("/jobs guide").contains("Miner: 12 actions -> +$60.00 Coins / +60 XP"));
        });
    }

    @Test
    void firstLoginSetsStartingBalanceAndGivesBooksOnce() {
        // startingBalance is 250 only inside this block, so only Newcomer's first login uses it.
        withConfig(LegendJobsConfig.startingBalance, 250.0, () -> {
            ServerPlayerEntity p = join("Newcomer", false);
            assertEquals(250.0, data(p).getBalance());
            // The two books land in main slots 0 and 1, in that order.
            assertEquals("Jobs Book", p.field_71071_by.field_70462_a.get(0).func_200301_q().getString());
            assertEquals("Profile Book", p.field_71071_by.field_70462_a.get(1).func_200301_q().getString());
            // Setting 7 before rejoining tells a saved balance apart from a second starting grant
            // of 250.
            data(p).setBalance(7);
            run("leave", "join " + p.func_200200_C_().getString());
            assertEquals(7.0, data(host().player()).getBalance());
            // Exactly two non-empty stacks after rejoining shows the books were not handed out
            // again.
            assertEquals(2, host().player().field_71071_by.field_70462_a.stream()
                    .filter(s -> !s.func_190926_b()).count());
        });
    }

    @Test
    void dataSurvivesLogoutDeathAndLeavingTheEnd() {
        ServerPlayerEntity p = join("Keeper", false);
        // The 12 passed here matches the tier 1 target that /jobs stats reports as 1/12 below.
        data(p).joinJob(JobType.MINER, 12);
        data(p).setBalance(42);
        // The check after the rejoin expects progress 1 from this single call.
        data(p).incrementQuotaProgress(JobType.MINER, 12, 5);
        run("leave", "join " + p.func_200200_C_().getString());
        assertTrue(data(host().player()).hasJob(JobType.MINER));
        assertEquals(1, data(host().player()).getQuotaProgress(JobType.MINER));
        // Death replaces the player entity, so balance and quota must carry over to the new one.
        run("die");
        assertEquals(42.0, data(host().player()).getBalance());
        assertTrue(run("/jobs stats").contains("Miner - level 1 (0 XP) | quota tier 1: 1/12"));
        // endexit brings the player out of the End, another entity swap the data must survive.
        run("endexit");
        assertEquals(42.0, data(host().player()).getBalance());
        assertTrue(data(host().player()).hasJob(JobType.MINER));
    }

    @Test
    void periodicBackupWritesJsonAndPrunesOldFiles() throws IOException {
        ServerPlayerEntity p = join("Backed", false);
        Path dir = host().runDir().resolve("legendjobs-backups");
        // Created up front so a stale backup can be planted before the timer fires.
        Files.createDirectories(dir);
        File old = Files.writeString(dir.resolve("backup-2000-01-01_00-00-00.json"), "{}").toFile();
        // Pins the planted file's modification time to a fixed value; asserting the call succeeded
        // keeps the prune check meaningful.
        assertTrue(old.setLastModified(946684800000L));
        // 1200 ticks is one minute at 20 ticks per second, exactly one interval, and with
        // maxBackupsToKeep at 1 only the new backup may remain.
        withConfig(LegendJobsConfig.backupIntervalMinutes, 1, () -> withConfig(LegendJobsConfig.maxBackupsToKeep, 1,
                () -> run("tick 1200")));
        File[] files = dir.toFile().listFiles();
        assertEquals(1, files.length);
        assertFalse(old.exists());
        // The new backup is JSON that records the player's name.
        assertTrue(read(files[0].toPath()).contains("\"name\": \"" + p.func_200200_C_().getString() + "\""));
    }

    @Test
    void logoutClearsTheActionThrottle() {
        ServerPlayerEntity p = join("Hasty", false);
        // The second press 2 comes right after a leave and rejoin; if the throttle were not
        // cleared on logout it would fall inside the window and be dropped.
        run("/jobs", "press 2", "leave", "join " + p.func_200200_C_().getString(), "/jobs", "press 2");
        // The farmer texture shows the press after the rejoin was accepted and moved the jobs
        // page.
        assertTrue(run("screen").contains("textures/gui/jobs/farmer.png"));
    }

    /**
     * Turns IOException into AssertionError so callers inside lambdas need not declare it.
     */
    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
