/*
 * Holds three fixed lookup tables from each job to its screen icon texture, its representative
 * item and a one-line description, all filled once in the static initializer. The public lookups
 * read these maps. The item and description lookups fall back to a default for a job with no
 * entry, while the icon lookup returns null in that case.
 */
package com.obdato.legendjobs.menu;

import com.obdato.legendjobs.jobs.JobType;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;

/**
 * Maps each job to its texture icon, its representative item, and its
 * description.
 *
 * Textures must be placed at: assets/legendjobs/textures/gui/jobs/
 *   hunter.png        farmer.png        enchanter.png    explorer.png
 *   woodcutter.png    miner.png         builder.png      digger.png
 *   crafter.png       fishmen.png       weaponsmith.png  brewer.png
 */
public final class JobIcons {
    /**
     * Private constructor, because the class only offers static lookups and is never instantiated.
     */
    private JobIcons() {}

    /**
     * These maps are declared above the static block because static initializers run in textual
     * order, and the block's puts need the maps to exist. EnumMap stores keys by the enum's
     * ordinal, so iteration follows the declaration order of JobType.
     */
    private static final Map<JobType, ResourceLocation> ICONS = new EnumMap<>(JobType.class);
    private static final Map<JobType, String> DESCRIPTIONS = new EnumMap<>(JobType.class);
    private static final Map<JobType, Item> REPRESENTATIVE_ITEM = new EnumMap<>(JobType.class);

    static {
        // Representative item for each job.
        REPRESENTATIVE_ITEM.put(JobType.MINER,        Items.field_151046_w);
        REPRESENTATIVE_ITEM.put(JobType.EXPLORER,     Items.field_151111_aL);
        REPRESENTATIVE_ITEM.put(JobType.ENCHANTER,    Items.field_221824_dv);
        REPRESENTATIVE_ITEM.put(JobType.HUNTER,       Items.field_151031_f);
        REPRESENTATIVE_ITEM.put(JobType.FARMER,       Items.field_151019_K);
        REPRESENTATIVE_ITEM.put(JobType.WOODCUTTER,   Items.field_151036_c);
        REPRESENTATIVE_ITEM.put(JobType.BUILDER,      Items.field_221647_bL);
        REPRESENTATIVE_ITEM.put(JobType.DIGGER,       Items.field_151037_a);
        REPRESENTATIVE_ITEM.put(JobType.CRAFTER,      Items.field_221734_cc);
        REPRESENTATIVE_ITEM.put(JobType.FISHERMAN,    Items.field_151112_aM);
        REPRESENTATIVE_ITEM.put(JobType.WEAPONSMITH,  Items.field_151040_l);
        REPRESENTATIVE_ITEM.put(JobType.BREWER,       Items.field_222088_mr);

        // Texture icons.
        ICONS.put(JobType.HUNTER,      tex("hunter"));
        ICONS.put(JobType.FARMER,      tex("farmer"));
        ICONS.put(JobType.ENCHANTER,   tex("enchanter"));
        ICONS.put(JobType.EXPLORER,    tex("explorer"));
        ICONS.put(JobType.WOODCUTTER,  tex("woodcutter"));
        ICONS.put(JobType.MINER,       tex("miner"));
        ICONS.put(JobType.BUILDER,     tex("builder"));
        ICONS.put(JobType.DIGGER,      tex("digger"));
        ICONS.put(JobType.CRAFTER,     tex("crafter"));
        // The file name here is fishmen rather than fisherman, matching fishmen.png in the texture
        // list above.
        ICONS.put(JobType.FISHERMAN,   tex("fishmen"));
        ICONS.put(JobType.WEAPONSMITH, tex("weaponsmith"));
        ICONS.put(JobType.BREWER,      tex("brewer"));

        DESCRIPTIONS.put(JobType.HUNTER,      "Kill monsters and animals to earn money and XP.");
        DESCRIPTIONS.put(JobType.FARMER,      "Harvest crops and plant seeds to earn money and XP.");
        DESCRIPTIONS.put(JobType.ENCHANTER,   "Combine enchanted books at the anvil to earn money and XP.");
        DESCRIPTIONS.put(JobType.EXPLORER,    "Explore new chunks of the map to earn money and XP.");
        DESCRIPTIONS.put(JobType.WOODCUTTER,  "Chop trees and plant saplings to earn money and XP.");
        DESCRIPTIONS.put(JobType.MINER,       "Mine ores and use TNT to earn money and XP.");
        DESCRIPTIONS.put(JobType.BUILDER,     "Place building blocks to earn money and XP.");
        DESCRIPTIONS.put(JobType.DIGGER,      "Dig and terraform the terrain to earn money and XP.");
        DESCRIPTIONS.put(JobType.CRAFTER,     "Craft items to earn money and XP.");
        DESCRIPTIONS.put(JobType.FISHERMAN,   "Catch fish to earn money and XP.");
        DESCRIPTIONS.put(JobType.WEAPONSMITH, "Craft and repair weapons to earn money and XP.");
        DESCRIPTIONS.put(JobType.BREWER,      "Brew potions to earn money and XP.");
    }

    /**
     * The representative item for a job, with a fallback for unmapped jobs.
     */
    public static Item representativeItem(JobType job) {
        // getOrDefault returns the fallback item when the job has no entry, so callers get an item
        // rather than null.
        return REPRESENTATIVE_ITEM.getOrDefault(job, Items.field_151121_aF);
    }


    /**
     * Builds a location in the legendjobs namespace under textures/gui/jobs/, so tex("miner")
     * gives legendjobs:textures/gui/jobs/miner.png.
     */
    private static ResourceLocation tex(String fileName) {
        return new ResourceLocation("legendjobs", "textures/gui/jobs/" + fileName + ".png");
    }

    /**
     * The icon texture for a job.
     */
    public static ResourceLocation icon(JobType job) {
        // Uses a plain get, so a job with no icon entry yields null instead of a fallback.
        return ICONS.get(job);
    }

    /**
     * The short plain-English description of what a job does.
     */
    public static String description(JobType job) {
        // Falls back to an empty string for a job with no entry, and no stored description is
        // null, so the result is never null.
        return DESCRIPTIONS.getOrDefault(job, "");
    }
}
