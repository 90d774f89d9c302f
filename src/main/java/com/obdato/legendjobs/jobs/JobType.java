package com.obdato.legendjobs.jobs;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A job a player can choose. Each job maps to one or more {@link JobActionType}s that
 * count towards its quota progress.
 */
public enum JobType {
    HUNTER("Hunter", JobActionType.KILL_MONSTER, JobActionType.KILL_ANIMAL),
    FARMER("Farmer", JobActionType.HARVEST_CROP, JobActionType.PLANT_CROP),
    ENCHANTER("Enchanter", JobActionType.ANVIL_ENCHANT),
    EXPLORER("Explorer", JobActionType.EXPLORE_CHUNK),
    WOODCUTTER("Woodcutter", JobActionType.BREAK_LOG, JobActionType.PLANT_SAPLING),
    MINER("Miner", JobActionType.BREAK_ORE, JobActionType.USE_TNT),
    BUILDER("Builder", JobActionType.PLACE_BLOCK),
    DIGGER("Digger", JobActionType.BREAK_TERRAIN),
    CRAFTER("Crafter", JobActionType.CRAFT_ITEM),
    FISHERMAN("Fisherman", JobActionType.FISH_ITEM),
    WEAPONSMITH("Weaponsmith", JobActionType.CRAFT_WEAPON, JobActionType.REPAIR_WEAPON),
    BREWER("Brewer", JobActionType.BREW_POTION);

    private final String englishName;
    private final List<JobActionType> actions;

    /**
     * Order of the actions is kept as given; the varargs array backs the list, which is
     * fixed-size.
     */
    JobType(String englishName, JobActionType... actions) {
        this.englishName = englishName;
        this.actions = Arrays.asList(actions);
    }

    /** Lowercase key of this job, e.g. {@code hunter}. */
    public String id() {
        // Locale.ROOT keeps the key stable regardless of the server's default locale.
        return name().toLowerCase(Locale.ROOT);
    }

    /** English display name of this job. */
    public String displayName() {
        return englishName;
    }

    /** The actions that count towards this job's quota progress. */
    public List<JobActionType> getActions() {
        return actions;
    }

    /** Looks up a {@link JobType} by its {@link #id()}, case-insensitive; null if none matches. */
    public static JobType byId(String id) {
        // Linear scan over all jobs; a null id never matches and yields null.
        for (JobType t : values()) {
            if (t.id().equalsIgnoreCase(id)) {
                return t;
            }
        }
        return null;
    }
}
