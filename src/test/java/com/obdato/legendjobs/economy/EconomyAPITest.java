/*
 * Checks EconomyAPI's balance rules on joined players: removal never overdraws and transfer only
 * moves positive, covered amounts. Coin currencies round fractional amounts to whole coins before
 * they are compared or subtracted, while money does not. Each test first sets known balances
 * through the setters, so every assertion traces from those values.
 */
package com.obdato.legendjobs.economy;

import com.obdato.legendjobs.TestHost;
import com.obdato.legendjobs.shop.Currency;

import net.minecraft.entity.player.ServerPlayerEntity;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EconomyAPITest {

    @Test
    void removingMoreThanTheBalanceFailsAndKeepsIt() {
        ServerPlayerEntity player = TestHost.join("Spender", false);
        EconomyAPI.setBalance(player, 10);
        // 10.01 exceeds the balance of 10 by a cent, and the failed removal leaves the 10
        // untouched.
        assertFalse(EconomyAPI.removeBalance(player, 10.01));
        assertEquals(10, EconomyAPI.getBalance(player));
        // Removing exactly the balance is allowed and leaves 0.
        assertTrue(EconomyAPI.removeBalance(player, 10));
        assertEquals(0, EconomyAPI.getBalance(player));

        EconomyAPI.setDiamondCoins(player, 1);
        // Diamond and Emerald Coin removal follow the same rule: taking 2 from 1 fails and the 1
        // stays.
        assertFalse(EconomyAPI.removeDiamondCoins(player, 2));
        assertEquals(1, EconomyAPI.getDiamondCoins(player));
        EconomyAPI.setEmeraldCoins(player, 1);
        assertFalse(EconomyAPI.removeEmeraldCoins(player, 2));
        assertEquals(1, EconomyAPI.getEmeraldCoins(player));
    }

    @Test
    void transferRejectsZeroNegativeAndUncoveredAmounts() {
        ServerPlayerEntity from = TestHost.join("Payer", false);
        ServerPlayerEntity to = TestHost.join("Payee", false);
        EconomyAPI.setBalance(from, 50);
        EconomyAPI.setBalance(to, 20);
        // Zero and negative amounts are refused even though the payer could cover them, and 50.5
        // is refused for exceeding 50.
        assertFalse(EconomyAPI.transfer(from, to, 0));
        assertFalse(EconomyAPI.transfer(from, to, -5));
        assertFalse(EconomyAPI.transfer(from, to, 50.5));
        // Refused transfers change neither side.
        assertEquals(50, EconomyAPI.getBalance(from));
        assertEquals(20, EconomyAPI.getBalance(to));

        // A fractional amount moves exactly: 50 - 12.5 = 37.5 and 20 + 12.5 = 32.5.
        assertTrue(EconomyAPI.transfer(from, to, 12.5));
        assertEquals(37.5, EconomyAPI.getBalance(from));
        assertEquals(32.5, EconomyAPI.getBalance(to));
    }

    @Test
    void coinAmountsAreRoundedInHasEnoughAndRemoveBalance() {
        ServerPlayerEntity player = TestHost.join("Coins", false);
        EconomyAPI.setDiamondCoins(player, 2);
        EconomyAPI.setEmeraldCoins(player, 2);
        EconomyAPI.setBalance(player, 2);
        // Coin amounts round to the nearest whole coin before the check, so 2.4 becomes 2, which 2
        // coins cover, and 2.5 becomes 3, which they do not.
        assertTrue(EconomyAPI.hasEnough(player, Currency.DIAMOND_COIN, 2.4));
        assertFalse(EconomyAPI.hasEnough(player, Currency.DIAMOND_COIN, 2.5));
        assertTrue(EconomyAPI.hasEnough(player, Currency.EMERALD_COIN, 2.4));
        assertFalse(EconomyAPI.hasEnough(player, Currency.EMERALD_COIN, 2.5));
        // Money is compared unrounded, so 2.4 exceeds a balance of 2.
        assertFalse(EconomyAPI.hasEnough(player, Currency.MONEY, 2.4), "money is not rounded");

        // The Currency overload rounds the same way, so 2.5 asks for 3 of 2 and fails.
        assertFalse(EconomyAPI.removeBalance(player, Currency.DIAMOND_COIN, 2.5));
        // 1.5 rounds to 2 and takes both Diamond Coins.
        assertTrue(EconomyAPI.removeBalance(player, Currency.DIAMOND_COIN, 1.5));
        assertEquals(0, EconomyAPI.getDiamondCoins(player));
        // 0.6 rounds to 1, leaving 1 of the 2 Emerald Coins.
        assertTrue(EconomyAPI.removeBalance(player, Currency.EMERALD_COIN, 0.6));
        assertEquals(1, EconomyAPI.getEmeraldCoins(player));
        // Money is subtracted unrounded, 2 - 1.5 = 0.5, and compared within a tolerance.
        assertTrue(EconomyAPI.removeBalance(player, Currency.MONEY, 1.5));
        assertEquals(0.5, EconomyAPI.getBalance(player), 1e-9);
    }
}
