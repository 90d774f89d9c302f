/*
 * Gives each rarity tier a display color and a price band read from the config on every call, and
 * parses tier names back into constants.
 */
package com.obdato.legendjobs.shop;

import com.obdato.legendjobs.config.LegendJobsConfig;

import java.util.Locale;

import net.minecraft.util.text.TextFormatting;

/** Rarity tier — a display color and a default price band, the prices coming
 *  from {@link com.obdato.legendjobs.config.LegendJobsConfig}. */
public enum Rarity {
    COMMON(TextFormatting.WHITE),
    UNCOMMON(TextFormatting.GREEN),
    RARE(TextFormatting.BLUE),
    EPIC(TextFormatting.LIGHT_PURPLE);

    private final TextFormatting color;

    Rarity(TextFormatting color) { this.color = color; }

    public TextFormatting color() { return color; }

    public double defaultPrice() {
        switch (this) {
            case COMMON: return LegendJobsConfig.rarityPriceCommon.get();
            case UNCOMMON: return LegendJobsConfig.rarityPriceUncommon.get();
            case RARE: return LegendJobsConfig.rarityPriceRare.get();
            case EPIC: return LegendJobsConfig.rarityPriceEpic.get();
            // Every case above returns, so this branch exists only to satisfy the compiler.
            default: return 1.0;
        }
    }

    public static Rarity parse(String s) {
        // Input is trimmed and upper-cased, so " rare " gives RARE; a null or unknown name throws,
        // and the catch turns it into COMMON.
        try { return Rarity.valueOf(s.trim().toUpperCase(Locale.ROOT)); }
        catch (Exception e) { return COMMON; }
    }
}
