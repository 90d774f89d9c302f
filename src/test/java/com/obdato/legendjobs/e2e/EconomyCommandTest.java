/*
 * End-to-end tests for the economy commands, each sent as a console line through the shared test
 * host and checked against the printed text. /eco, /money and /leconomy are used interchangeably.
 * A new operator joins before each op-only command, because join makes that player the current
 * one.
 */
package com.obdato.legendjobs.e2e;

import static com.obdato.legendjobs.TestHost.data;
import static com.obdato.legendjobs.TestHost.join;
import static com.obdato.legendjobs.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.ServerPlayerEntity;

class EconomyCommandTest {

    @Test
    void balanceShowsOwnOrNamedPlayersMoneyAndCoins() {
        ServerPlayerEntity other = join("Saver", false);
        String name = other.func_200200_C_().getString();
        data(other).setBalance(1234.5);
        data(other).setDiamondCoins(1);
        // The amount uses thousands separators and two decimals. The coin wording follows the
        // count: "1 Diamond Coin" but "0 Emerald Coins".
        assertTrue(run("/eco").contains(name + ": $1,234.50 Coins  |  1 Diamond Coin  |  0 Emerald Coins"));
        // A non-op naming another player is refused as an unknown command; after an operator
        // joins, /money balance with the name works.
        assertTrue(run("/eco balance " + name).contains("Unknown or incomplete command"));
        join("Auditor", true);
        assertTrue(run("/money balance " + name).contains(name + ": $1,234.50 Coins"));
    }

    @Test
    void payMovesMoneyButNotToSelfOrBeyondBalance() {
        ServerPlayerEntity to = join("Payee", false);
        ServerPlayerEntity from = join("Payer", false);
        String toName = to.func_200200_C_().getString();
        data(from).setBalance(50);
        // Paying yourself is rejected first. Sending 80 from a balance of 50 is refused, and 20
        // goes through, leaving 30 and 20.
        assertTrue(run("/eco pay " + from.func_200200_C_().getString() + " 5").contains("You cannot pay yourself."));
        assertTrue(run("/eco pay " + toName + " 80").contains("Insufficient balance."));
        String out = run("/leconomy pay " + toName + " 20");
        assertTrue(out.contains("You sent $20.00 Coins to " + toName + "."));
        assertTrue(out.contains("[" + toName + "] You received $20.00 Coins from"));
        assertEquals(30.0, data(from).getBalance());
        assertEquals(20.0, data(to).getBalance());
    }

    @Test
    void operatorsGiveTakeAndSetBalances() {
        ServerPlayerEntity target = join("Target", false);
        String name = target.func_200200_C_().getString();
        // While the current player is not an operator, give is unknown. Later, taking 100 from a
        // balance of 7 is refused and leaves the 7 in place.
        assertTrue(run("/eco give " + name + " 10").contains("Unknown or incomplete command"));
        join("Banker", true);
        assertTrue(run("/eco give " + name + " 10").contains("$10.00 Coins added to " + name + "."));
        assertTrue(run("/eco take " + name + " 3").contains("$3.00 Coins removed from " + name + "."));
        assertTrue(run("/eco take " + name + " 100").contains("That player does not have enough balance."));
        assertEquals(7.0, data(target).getBalance());
        assertTrue(run("/eco set " + name + " 500").contains(name + "'s balance was set to $500.00 Coins."));
        assertEquals(500.0, data(target).getBalance());
    }

    @Test
    void topListsRichestOnlinePlayersFirst() {
        ServerPlayerEntity rich = join("Rich", false);
        ServerPlayerEntity richer = join("Richer", false);
        // Values of 1e15 and 2e15 must print exactly in full, and the list order is checked by
        // position in the output.
        data(rich).setBalance(1e15);
        data(richer).setBalance(2e15);
        String out = run("/eco top 50");
        int first = out.indexOf(richer.func_200200_C_().getString() + " - $2,000,000,000,000,000.00");
        int second = out.indexOf(rich.func_200200_C_().getString() + " - $1,000,000,000,000,000.00");
        assertTrue(first >= 0 && first < second);
        // A limit of 1 must not print a second rank.
        assertFalse(run("/money top 1").contains("2. "));
    }
}
