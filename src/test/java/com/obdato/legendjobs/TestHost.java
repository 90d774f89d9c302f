package com.obdato.legendjobs;

import com.obdato.legendjobs.capability.IPlayerData;
import com.obdato.legendjobs.capability.LegendJobsCapabilities;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.common.ForgeConfigSpec;
import standin.Host;

/** The one in-process host the tests share, started on a fresh run dir, and small helpers. */
public final class TestHost {
    /**
     * A single host serves every test in the JVM, so world state and players carry over between
     * tests.
     */
    private static Host host;
    /**
     * Counts joins across all tests, so each player name is new even when tests reuse a base name.
     */
    private static int players;

    private TestHost() {
    }

    /**
     * Synchronized so that tests running in parallel start only one host.
     */
    public static synchronized Host host() {
        if (host == null) {
            // The run directory comes from a system property, defaulting to target/test-run.
            Path runDir = Paths.get(System.getProperty("standin.runDir", "target/test-run"));
            if (Files.exists(runDir)) {
                try (Stream<Path> files = Files.walk(runDir)) {
                    // Reverse order visits children before their parents, so each directory is
                    // already empty when it is deleted. Failed deletes are not reported.
                    files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            host = Host.get();
        }
        return host;
    }

    /** Runs console lines as the current player; gives back all they printed. */
    public static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(host().run(line));
        }
        return out.toString();
    }

    /** Logs in a player never seen before in this JVM (name plus a number) and makes them current. */
    public static ServerPlayerEntity join(String name, boolean op) {
        // Example: with four earlier joins, join("Saver", false) logs in "Saver5".
        String unique = name + (++players);
        run("join " + unique + (op ? " op" : ""));
        return host().player();
    }

    public static IPlayerData data(PlayerEntity player) {
        // orElseThrow fails the test if the player has no PLAYER_DATA capability.
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA).resolve().orElseThrow();
    }

    /** Runs the body with a config value changed, then puts the old value back. */
    public static <T> void withConfig(ForgeConfigSpec.ConfigValue<T> value, T changed, Runnable body) {
        // Starts the host before the old value is read.
        host();
        T old = value.get();
        value.set(changed);
        try {
            body.run();
        } finally {
            // Restored in finally, so a failed assertion in the body does not leak the changed
            // value into later tests.
            value.set(old);
        }
    }

    /** Waits past the 120 ms throttle the action packets apply per player. */
    public static void pastThrottle() {
        try {
            // 130 ms clears the 120 ms throttle with 10 ms to spare.
            Thread.sleep(130);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
