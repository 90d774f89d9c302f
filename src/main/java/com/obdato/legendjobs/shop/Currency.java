package com.obdato.legendjobs.shop;

import com.obdato.legendjobs.economy.EconomyAPI;

import java.util.Locale;

import net.minecraft.util.text.TextFormatting;

/**
 * The payment medium for a shop entry. Every item has exactly one currency.
 */
public enum Currency {
    /**
     * The MONEY noun is empty because money text always comes from EconomyAPI, and pluralNoun
     * special-cases it.
     */
    MONEY(TextFormatting.GOLD, "money", ""),
    DIAMOND_COIN(TextFormatting.AQUA, "Diamond Coin", "Diamond Coin"),
    EMERALD_COIN(TextFormatting.GREEN, "Emerald Coin", "Emerald Coin");

    private final TextFormatting color;
    private final String id;
    private final String noun;

    Currency(TextFormatting color, String id, String noun) { this.color = color; this.id = id; this.noun = noun; }

    public TextFormatting color() { return color; }
    /**
     * Appends "s" without any checks, so a coin noun must take a regular plural.
     */
    public String pluralNoun() { return this == MONEY ? "money" : noun + "s"; }

    /** Human-readable amount: formatted by {@link EconomyAPI} for money, colored `"5 Diamond Coins"` for coins. */
    public String format(double amount) {
        if (this == MONEY) return EconomyAPI.format(amount);
        // Coin amounts are shown rounded to whole numbers: 2.5 is shown as 3, and 0.4 is shown as
        // "0 Diamond Coins".
        long whole = Math.round(amount);
        String plural = noun + (whole == 1 ? "" : "s");
        // The empty string forces string concatenation of the enum's color code.
        return color + "" + whole + " " + plural;
    }

    /** Parse a persisted ID. Null and unknown strings fall back to MONEY. */
    public static Currency parse(String s) {
        if (s == null) return MONEY;
        // Accepts the constant names and the short forms; matching ignores case and surrounding
        // spaces. The display id "Diamond Coin" has a space instead of an underscore, so it falls
        // back to MONEY.
        switch (s.trim().toUpperCase(Locale.ROOT)) {
            case "DIAMOND_COIN":
            case "DIAMOND": return DIAMOND_COIN;
            case "EMERALD_COIN":
            case "EMERALD": return EMERALD_COIN;
            default: return MONEY;
        }
    }
}
