package com.obdato.legendjobs.jobs;

import java.util.Locale;

/**
 * The types of actions a player can perform that a job can reward progress for.
 */
public enum JobActionType {
    KILL_MONSTER,
    KILL_ANIMAL,
    HARVEST_CROP,
    PLANT_CROP,
    ANVIL_ENCHANT,
    EXPLORE_CHUNK,
    BREAK_LOG,
    PLANT_SAPLING,
    BREAK_ORE,
    USE_TNT,
    PLACE_BLOCK,
    BREAK_TERRAIN,
    CRAFT_ITEM,
    FISH_ITEM,
    CRAFT_WEAPON,
    REPAIR_WEAPON,
    BREW_POTION;

    /** The lowercase key of this action, e.g. {@code kill_monster}. */
    public String id() {
        // Locale.ROOT, so the key does not change under locales with special casing rules.
        return name().toLowerCase(Locale.ROOT);
    }
}
