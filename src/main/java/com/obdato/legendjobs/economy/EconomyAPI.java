package com.obdato.legendjobs.economy;

import com.obdato.legendjobs.capability.IPlayerData;
import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.shop.Currency;

import java.text.DecimalFormat;

import net.minecraft.entity.player.PlayerEntity;

/** Central economy API. */
public final class EconomyAPI {

    /**
     * Shared by all callers; DecimalFormat is not thread-safe, so this relies on formatting
     * happening on one thread. Pattern gives grouping and two decimals, e.g. 1234.5 becomes
     * "1,234.50".
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("#,##0.00");

    private EconomyAPI() {}

    public static double getBalance(PlayerEntity player) {
        // A player without the data capability reads as a zero balance rather than failing.
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .map(IPlayerData::getBalance).orElse(0.0);
    }

    /** Force-sets the balance of the given player. */
    public static void setBalance(PlayerEntity player, double amount) {
        // Silently does nothing when the capability is absent; no bounds are applied, so negative
        // values are stored as given.
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .ifPresent(d -> d.setBalance(amount));
    }

    public static void addBalance(PlayerEntity player, double amount) {
        // No sign check: a negative amount subtracts and can take the balance below zero.
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(d -> d.setBalance(d.getBalance() + amount));
    }

    /**
     * Removes {@code amount} from the balance.
     * @return false (and does nothing) if the player lacks sufficient funds.
     */
    public static boolean removeBalance(PlayerEntity player, double amount) {
        // Check and subtract happen on the same data object; a missing capability reports false,
        // as if funds were short.
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA).map(d -> {
            // Equal balance passes, so removing 10.0 from 10.0 leaves 0.0.
            if (d.getBalance() < amount) return false;
            d.setBalance(d.getBalance() - amount);
            return true;
        }).orElse(false);
    }

    /**
     * Missing capability counts as zero, so any positive amount fails and zero or negative passes.
     */
    public static boolean hasEnough(PlayerEntity player, double amount) {
        return getBalance(player) >= amount;
    }

    /**
     * Moves the amount from one player to another.
     * Returns false if the amount is not positive or the sender lacks funds.
     */
    public static boolean transfer(PlayerEntity from, PlayerEntity to, double amount) {
        // Rejecting zero and negative amounts stops a transfer from pulling money out of the
        // receiver.
        if (amount <= 0) return false;
        // Funds leave the sender before the receiver is credited; if the receiver has no
        // capability, the removed amount is not credited anywhere.
        if (!removeBalance(from, amount)) return false;
        addBalance(to, amount);
        return true;
    }

    /** Formats an amount with the configured currency symbol and name. */
    public static String format(double amount) {
        // Config values are read on every call, so a changed symbol or name shows up without a
        // restart.
        return LegendJobsConfig.currencySymbol.get()
                + FORMAT.format(amount)
                + " " + LegendJobsConfig.currencyName.get();
    }

    // ---- Diamond Coins ----

    public static int getDiamondCoins(PlayerEntity player) {
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .map(IPlayerData::getDiamondCoins).orElse(0);
    }

    /**
     * Stores the value as given, negatives included.
     */
    public static void setDiamondCoins(PlayerEntity player, int amount) {
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .ifPresent(d -> d.setDiamondCoins(amount));
    }

    /**
     * Plain int addition; a large amount can overflow and wrap negative.
     */
    public static void addDiamondCoins(PlayerEntity player, int amount) {
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .ifPresent(d -> d.setDiamondCoins(d.getDiamondCoins() + amount));
    }

    /** @return false if insufficient Diamond Coins. */
    public static boolean removeDiamondCoins(PlayerEntity player, int amount) {
        // Same check-then-subtract rule as removeBalance; absent capability returns false.
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA).map(d -> {
            if (d.getDiamondCoins() < amount) return false;
            d.setDiamondCoins(d.getDiamondCoins() - amount);
            return true;
        }).orElse(false);
    }

    public static boolean hasEnoughDiamondCoins(PlayerEntity player, int amount) {
        return getDiamondCoins(player) >= amount;
    }

    // ---- Emerald Coins ----

    public static int getEmeraldCoins(PlayerEntity player) {
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .map(IPlayerData::getEmeraldCoins).orElse(0);
    }

    /**
     * Stores the value as given, negatives included.
     */
    public static void setEmeraldCoins(PlayerEntity player, int amount) {
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .ifPresent(d -> d.setEmeraldCoins(amount));
    }

    /**
     * Plain int addition; a large amount can overflow and wrap negative.
     */
    public static void addEmeraldCoins(PlayerEntity player, int amount) {
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                .ifPresent(d -> d.setEmeraldCoins(d.getEmeraldCoins() + amount));
    }

    /** @return false if insufficient Emerald Coins. */
    public static boolean removeEmeraldCoins(PlayerEntity player, int amount) {
        // Same check-then-subtract rule as removeBalance; absent capability returns false.
        return player.getCapability(LegendJobsCapabilities.PLAYER_DATA).map(d -> {
            if (d.getEmeraldCoins() < amount) return false;
            d.setEmeraldCoins(d.getEmeraldCoins() - amount);
            return true;
        }).orElse(false);
    }

    public static boolean hasEnoughEmeraldCoins(PlayerEntity player, int amount) {
        return getEmeraldCoins(player) >= amount;
    }

    // ---- Currency-parameterized helpers ----

    /**
     * Returns true if the player has enough of the given currency for the specified amount.
     * For coin types, {@code amount} is rounded to the nearest whole number.
     */
    public static boolean hasEnough(PlayerEntity player, Currency currency, double amount) {
        // Any currency other than the two coin types falls through to the decimal balance.
        switch (currency) {
            case DIAMOND_COIN:
                // Math.round rounds half up, so 2.5 needs 3 coins and 2.4 needs 2.
                return hasEnoughDiamondCoins(player, (int) Math.round(amount));
            case EMERALD_COIN:
                return hasEnoughEmeraldCoins(player, (int) Math.round(amount));
            default:
                return hasEnough(player, amount);
        }
    }

    /**
     * Removes the given amount from the player's account for the specified currency.
     * @return false (and does nothing) if the player lacks sufficient funds.
     */
    public static boolean removeBalance(PlayerEntity player, Currency currency, double amount) {
        // Coin amounts are rounded the same way as in hasEnough, so a passing check and this
        // removal agree on the count.
        switch (currency) {
            case DIAMOND_COIN:
                return removeDiamondCoins(player, (int) Math.round(amount));
            case EMERALD_COIN:
                return removeEmeraldCoins(player, (int) Math.round(amount));
            default:
                return removeBalance(player, amount);
        }
    }
}
