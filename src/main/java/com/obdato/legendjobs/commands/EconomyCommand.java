/*
 * Builds the economy command tree and the handlers behind it, which read and change balances
 * through EconomyAPI and report back in coloured chat text. register builds one tree per alias and
 * wires each subcommand to a handler. Looking up another player's balance, and give, take and set,
 * are gated by func_197034_c(2) on the source, while pay, top and the caller's own balance carry
 * no gate. Every handler answers the caller with a message, and a successful pay also messages the
 * recipient.
 */
package com.obdato.legendjobs.commands;

import com.obdato.legendjobs.economy.EconomyAPI;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.AbstractMap;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

/**
 * Economy commands, registered under several aliases.
 */
public class EconomyCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // The same command tree is registered under each alias.
        for (String alias : new String[]{"leconomy", "eco", "money"}) {
            LiteralArgumentBuilder<CommandSource> root = Commands.func_197057_a(alias)
                    .executes(ctx -> balance(ctx.getSource(), null));

            // Without an argument the caller's own balance is shown; the gate sits only on the
            // player argument, so the plain form stays open.
            root.then(Commands.func_197057_a("balance")
                    .executes(ctx -> balance(ctx.getSource(), null))
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                            .requires(src -> src.func_197034_c(2))
                            .executes(ctx -> balance(ctx.getSource(), EntityArgument.func_197089_d(ctx, "player")))));

            // pay has no gate, and the 0.01 minimum makes the parser reject zero and negative
            // amounts before pay runs.
            root.then(Commands.func_197057_a("pay")
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                            .then(Commands.func_197056_a("amount", DoubleArgumentType.doubleArg(0.01))
                                    .executes(EconomyCommand::pay))));

            // The gate sits on the literal, so a caller that fails it can use no part of give;
            // amounts here may be 0, unlike pay.
            root.then(Commands.func_197057_a("give")
                    .requires(src -> src.func_197034_c(2))
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                            .then(Commands.func_197056_a("amount", DoubleArgumentType.doubleArg(0))
                                    .executes(ctx -> give(ctx.getSource(),
                                            EntityArgument.func_197089_d(ctx, "player"),
                                            DoubleArgumentType.getDouble(ctx, "amount"))))));

            root.then(Commands.func_197057_a("take")
                    .requires(src -> src.func_197034_c(2))
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                            .then(Commands.func_197056_a("amount", DoubleArgumentType.doubleArg(0))
                                    .executes(ctx -> take(ctx.getSource(),
                                            EntityArgument.func_197089_d(ctx, "player"),
                                            DoubleArgumentType.getDouble(ctx, "amount"))))));

            root.then(Commands.func_197057_a("set")
                    .requires(src -> src.func_197034_c(2))
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                            .then(Commands.func_197056_a("amount", DoubleArgumentType.doubleArg(0))
                                    .executes(ctx -> set(ctx.getSource(),
                                            EntityArgument.func_197089_d(ctx, "player"),
                                            DoubleArgumentType.getDouble(ctx, "amount"))))));

            // The default count is 10; an explicit count outside 1 to 50 is rejected at parse
            // time.
            root.then(Commands.func_197057_a("top")
                    .executes(ctx -> top(ctx.getSource(), 10))
                    .then(Commands.func_197056_a("count", IntegerArgumentType.integer(1, 50))
                            .executes(ctx -> top(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "count")))));

            dispatcher.register(root);
        }
    }

    /**
     * Ranks only the players in the server's current player list, highest balance first. The
     * stream sort is stable, so equal balances keep list order; with balances 50, 200 and 120 and
     * count 2 the result is 200 then 120.
     */
    private static int top(CommandSource source, int count) {
        List<ServerPlayerEntity> players = source.func_197028_i().func_184103_al().func_181057_v();
        List<Map.Entry<ServerPlayerEntity, Double>> ranking = players.stream()
                .map(p -> new AbstractMap.SimpleEntry<>(p, EconomyAPI.getBalance(p)))
                .sorted(Comparator.<Map.Entry<ServerPlayerEntity, Double>, Double>comparing(Map.Entry::getValue).reversed())
                .limit(count)
                .collect(Collectors.toList());

        // Each ranked player adds one line of rank, name and formatted balance, numbered from 1.
        StringBuilder sb = new StringBuilder(TextFormatting.GOLD + "=== Richest players (online) ===\n");
        int rank = 1;
        for (Map.Entry<ServerPlayerEntity, Double> e : ranking) {
            sb.append(TextFormatting.WHITE).append(rank++).append(". ")
                    .append(TextFormatting.YELLOW).append(e.getKey().func_200200_C_().getString())
                    .append(TextFormatting.GRAY).append(" - ")
                    .append(TextFormatting.GOLD).append(EconomyAPI.format(e.getValue())).append("\n");
        }
        // Since count is at least 1, the ranking is empty only when the player list is empty.
        if (ranking.isEmpty()) {
            sb.append(TextFormatting.GRAY).append("No player is online.\n");
        }
        source.func_197030_a(new StringTextComponent(sb.toString()), false);
        return 1;
    }

    private static int balance(CommandSource source, ServerPlayerEntity target) throws CommandSyntaxException {
        // A null target means the caller; the throws clause lets the source's player lookup fail
        // the command for a caller that is not a player.
        ServerPlayerEntity player = (target != null) ? target : source.func_197035_h();
        double bal     = EconomyAPI.getBalance(player);
        int diamonds   = EconomyAPI.getDiamondCoins(player);
        int emeralds   = EconomyAPI.getEmeraldCoins(player);
        // Coin words take an s except for exactly 1: 0 gives "0 Diamond Coins", 1 gives "1 Diamond
        // Coin".
        source.func_197030_a(new StringTextComponent(
                TextFormatting.GOLD  + player.func_200200_C_().getString() + ": " +
                TextFormatting.GREEN + EconomyAPI.format(bal) +
                TextFormatting.GRAY  + "  |  " +
                TextFormatting.AQUA  + diamonds + " Diamond Coin"  + (diamonds == 1 ? "" : "s") +
                TextFormatting.GRAY  + "  |  " +
                TextFormatting.GREEN + emeralds + " Emerald Coin" + (emeralds == 1 ? "" : "s")),
                false);
        return 1;
    }

    private static int pay(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        ServerPlayerEntity from = ctx.getSource().func_197035_h();
        ServerPlayerEntity to   = EntityArgument.func_197089_d(ctx, "player");
        double amount           = DoubleArgumentType.getDouble(ctx, "amount");
        // Players are compared by the values from func_110124_au rather than by reference; paying
        // oneself returns 0 without calling transfer.
        if (from.func_110124_au().equals(to.func_110124_au())) {
            ctx.getSource().func_197030_a(new StringTextComponent(TextFormatting.RED + "You cannot pay yourself."), false);
            return 0;
        }
        // The outcome rests on transfer's result alone; on true both sides get a message, the
        // recipient through its own func_145747_a with its own id.
        if (EconomyAPI.transfer(from, to, amount)) {
            ctx.getSource().func_197030_a(new StringTextComponent(
                    TextFormatting.GREEN + "You sent " + EconomyAPI.format(amount) + " to " + to.func_200200_C_().getString() + "."), false);
            to.func_145747_a(new StringTextComponent(
                    TextFormatting.GREEN + "You received " + EconomyAPI.format(amount) + " from " + from.func_200200_C_().getString() + "."),
                    to.func_110124_au());
        } else {
            // Any false from transfer is reported as insufficient balance.
            ctx.getSource().func_197030_a(new StringTextComponent(TextFormatting.RED + "Insufficient balance."), false);
        }
        return 1;
    }

    private static int give(CommandSource source, ServerPlayerEntity target, double amount) {
        // No result is checked, so the success message always follows; an amount of 0 is accepted
        // and reported as added.
        EconomyAPI.addBalance(target, amount);
        source.func_197030_a(new StringTextComponent(
                TextFormatting.GREEN + EconomyAPI.format(amount) + " added to " + target.func_200200_C_().getString() + "."), false);
        return 1;
    }

    private static int take(CommandSource source, ServerPlayerEntity target, double amount) {
        // removeBalance decides whether the amount can be taken; its false produces the red
        // message.
        boolean ok = EconomyAPI.removeBalance(target, amount);
        if (ok) {
            source.func_197030_a(new StringTextComponent(
                    TextFormatting.YELLOW + EconomyAPI.format(amount) + " removed from " + target.func_200200_C_().getString() + "."), false);
        } else {
            source.func_197030_a(new StringTextComponent(
                    TextFormatting.RED + "That player does not have enough balance."), false);
        }
        return 1;
    }

    private static int set(CommandSource source, ServerPlayerEntity target, double amount) {
        // Overwrites the balance instead of adding to it; 0 is an accepted value.
        EconomyAPI.setBalance(target, amount);
        source.func_197030_a(new StringTextComponent(
                TextFormatting.GREEN + target.func_200200_C_().getString() + "'s balance was set to " +
                EconomyAPI.format(amount) + "."), false);
        return 1;
    }
}
