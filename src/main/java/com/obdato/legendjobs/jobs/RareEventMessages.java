/*
 * Supplies the flavor line for a rare event, looked up by job in a table filled once when the
 * class loads. JobsManager uses the same line in the player's message and in the server-wide
 * broadcast.
 */
package com.obdato.legendjobs.jobs;

import java.util.EnumMap;
import java.util.Map;

/**
 * Flavor text for rare (bonus) events, keyed by {@link JobType}.
 */
public final class RareEventMessages {

    private RareEventMessages() {}

    /**
     * Written only by the static block below, so after class initialization the table is
     * effectively read-only.
     */
    private static final Map<JobType, String> FLAVOR = new EnumMap<>(JobType.class);

    static {
        FLAVOR.put(JobType.MINER, "You struck a rare vein of ore deep in the rock!");
        FLAVOR.put(JobType.WOODCUTTER, "You found a rare, ancient tree hidden in the forest!");
        FLAVOR.put(JobType.BUILDER, "A rare flash of inspiration led to a masterpiece build!");
        FLAVOR.put(JobType.FARMER, "You harvested a rare, exceptional crop!");
        FLAVOR.put(JobType.HUNTER, "You brought down a rare, legendary beast!");
        FLAVOR.put(JobType.ENCHANTER, "A rare surge of magic empowered your enchantment!");
        FLAVOR.put(JobType.FISHERMAN, "You reeled in a rare, legendary catch!");
        FLAVOR.put(JobType.EXPLORER, "You stumbled upon a rare, hidden location!");
        FLAVOR.put(JobType.WEAPONSMITH, "You forged a rare masterwork weapon!");
        FLAVOR.put(JobType.DIGGER, "You unearthed a rare buried treasure!");
        FLAVOR.put(JobType.BREWER, "A rare, potent brew bubbled to life in your cauldron!");
        FLAVOR.put(JobType.CRAFTER, "A rare stroke of craftsmanship produced something special!");
    }

    /** The flavor message for a rare event under the given job. */
    public static String flavor(JobType job) {
        // All twelve JobType constants have an entry above, so this default is reached only for a
        // job left out of the static block.
        return FLAVOR.getOrDefault(job, "You stumbled upon something rare!");
    }
}
