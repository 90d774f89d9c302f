/*
 * Once periodic backup is enabled, counts server ticks and, each time a whole configured interval
 * has passed, writes the data of all online players to a new JSON file in a backup folder.
 * runBackup builds one JSON tree, with a timestamp and one entry per player from toJson, and
 * writes it under a name stamped to the second. It then calls pruneOldBackups to delete the oldest
 * matching files beyond the configured limit. The tick count is the only state shared across
 * calls.
 */
package com.obdato.legendjobs.backup;

import com.obdato.legendjobs.LegendJobs;
import com.obdato.legendjobs.capability.IPlayerData;
import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobType;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * Periodically snapshots every online player's economy/job data to a JSON file under
 * {@code <world>/legendjobs-backups/}, keeping only the newest {@code maxBackupsToKeep} files.
 */
@Mod.EventBusSubscriber(modid = "legendjobs")
public final class PlayerDataBackup {

    /**
     * Counts END-phase ticks only while backups are enabled. It is static and is not reset here,
     * so intervals are measured from the first counted tick.
     */
    private static long tickCounter = 0;

    private PlayerDataBackup() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // A server tick event fires for both START and END, so filtering to one phase counts each
        // tick once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!LegendJobsConfig.enablePeriodicBackup.get()) {
            return;
        }
        // Incremented only after the enabled check, so ticks spent while backups are off do not
        // count towards the next backup.
        tickCounter++;
        // Assumes 20 ticks per second. For example, 30 minutes gives 30 * 60 * 20 = 36000 ticks.
        // The long literals keep the product in long arithmetic.
        long ticksPerInterval = LegendJobsConfig.backupIntervalMinutes.get() * 60L * 20L;
        // A zero or negative interval would make the long modulo throw an ArithmeticException, so
        // such values disable backups. Otherwise backups fire at tick 36000, 72000 and so on.
        if (ticksPerInterval <= 0 || tickCounter % ticksPerInterval != 0) {
            return;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }
        runBackup(server);
    }

    /**
     * Writes one JSON snapshot of all online players now, then prunes old backups.
     */
    public static void runBackup(MinecraftServer server) {
        // Any IOException is logged and the run ends, so pruning only runs after a file was fully
        // written.
        try {
            File dir = new File(server.func_71238_n(), "legendjobs-backups");
            if (!dir.exists() && !dir.mkdirs()) {
                LegendJobs.LOGGER.warn("Legend Jobs: could not create backup directory {}", dir);
                return;
            }
            JsonObject root = new JsonObject();
            root.addProperty("timestamp", System.currentTimeMillis());
            JsonArray players = new JsonArray();
            // Players whose capability is absent are skipped by ifPresent, so the array can be
            // shorter than the online count.
            for (ServerPlayerEntity player : server.func_184103_al().func_181057_v()) {
                player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> players.add(toJson(player, data)));
            }
            root.add("players", players);

            // The "backup-" prefix and ".json" suffix must match the filter in pruneOldBackups, or
            // old files would never be pruned.
            String fileName = "backup-" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".json";
            File out = new File(dir, fileName);
            try (FileWriter writer = new FileWriter(out)) {
                new GsonBuilder().setPrettyPrinting().create().toJson(root, writer);
            }
            LegendJobs.LOGGER.info("Legend Jobs: wrote player backup to {} ({} player(s))", out.getName(), players.size());
            // Pruning after the write means the new file counts towards the kept total.
            pruneOldBackups(dir);
        } catch (IOException e) {
            LegendJobs.LOGGER.error("Legend Jobs: failed to write player backup", e);
        }
    }

    /**
     * Exports the UUID, the display name and the balance, plus the level, EXP and quota state of
     * each job the player currently holds. Coins, earnings, completions and explored chunks are
     * not included.
     */
    private static JsonObject toJson(ServerPlayerEntity player, IPlayerData data) {
        JsonObject obj = new JsonObject();
        obj.addProperty("uuid", player.func_110124_au().toString());
        obj.addProperty("name", player.func_200200_C_().getString());
        obj.addProperty("balance", data.getBalance());
        JsonArray jobs = new JsonArray();
        for (JobType job : data.getJobs()) {
            JsonObject jobObj = new JsonObject();
            jobObj.addProperty("job", job.id());
            jobObj.addProperty("level", data.getLevel(job));
            jobObj.addProperty("exp", data.getExp(job));
            jobObj.addProperty("quotaTier", data.getQuotaTier(job));
            jobObj.addProperty("quotaProgress", data.getQuotaProgress(job));
            jobs.add(jobObj);
        }
        obj.add("jobs", jobs);
        obj.addProperty("dailyQuestDay", data.getDailyQuestDay());
        obj.addProperty("dailyQuestCount", data.getDailyQuestCount());
        return obj;
    }

    /** Deletes the oldest backups so the folder never grows beyond {@code maxBackupsToKeep}. */
    private static void pruneOldBackups(File dir) {
        // The filter ignores unrelated files in the folder. listFiles returns null when the
        // directory cannot be read, and then nothing is pruned.
        File[] files = dir.listFiles((d, name) -> name.startsWith("backup-") && name.endsWith(".json"));
        if (files == null) {
            return;
        }
        int keep = LegendJobsConfig.maxBackupsToKeep.get();
        if (files.length <= keep) {
            return;
        }
        // Arrays.asList gives a fixed-size list backed by the array, which is enough because it is
        // only sorted and read.
        List<File> sorted = Arrays.asList(files);
        // Sorts oldest first by modification time. For example, 7 files with keep 5 gives toDelete
        // 2, so the two oldest are removed.
        sorted.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        int toDelete = sorted.size() - keep;
        for (int i = 0; i < toDelete; i++) {
            // A failed delete is only logged, and the loop carries on with the next file.
            if (!sorted.get(i).delete()) {
                LegendJobs.LOGGER.warn("Legend Jobs: could not delete old backup {}", sorted.get(i).getName());
            }
        }
    }
}
