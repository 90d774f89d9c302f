package com.obdato.legendjobs.commands;

import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.economy.EconomyAPI;
import com.obdato.legendjobs.menu.ShopMenu;
import com.obdato.legendjobs.shop.AutoShopGenerator;
import com.obdato.legendjobs.shop.Currency;
import com.obdato.legendjobs.shop.Rarity;
import com.obdato.legendjobs.shop.ShopCatalog;
import com.obdato.legendjobs.shop.ShopItem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.command.arguments.ItemArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.NetworkHooks;

public class ShopCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // Both /shop and /legendshop open the same GUI.
        for (String root : new String[]{"shop", "legendshop"}) {
            // The admin branch and the target argument both require permission level 2. The plain
            // open, sell, sellall and search commands have no permission check.
            dispatcher.register(
                Commands.func_197057_a(root)
                    .executes(ctx -> open(ctx.getSource(), ctx.getSource().func_197035_h(), false))

                    // /shop sell - sells whatever item is in the player's main hand.
                    .then(Commands.func_197057_a("sell")
                        .executes(ctx -> sellHeld(ctx.getSource())))

                    // /shop sellall - sells every sellable item in the player's main
                    // inventory, with no separate menu or confirmation screen at all.
                    .then(Commands.func_197057_a("sellall")
                        .executes(ctx -> sellAll(ctx.getSource())))

                    // /shop search <term> - finds a shop item by name, regardless
                    // of which category menu it normally lives under.
                    .then(Commands.func_197057_a("search")
                        .then(Commands.func_197056_a("query", StringArgumentType.greedyString())
                            .executes(ctx -> search(ctx.getSource(),
                                StringArgumentType.getString(ctx, "query")))))

                    // /shop admin - opens the shop in admin mode; the catalog
                    // editing commands live under it.
                    .then(Commands.func_197057_a("admin")
                        .requires(src -> src.func_197034_c(2))
                        .executes(ctx -> open(ctx.getSource(), ctx.getSource().func_197035_h(), true))

                        // /shop admin setprice <item> <price> - overrides a single
                        // item's price.
                        .then(Commands.func_197057_a("setprice")
                            .then(Commands.func_197056_a("item", ItemArgument.func_197317_a())
                                .then(Commands.func_197056_a("price", DoubleArgumentType.doubleArg(0))
                                    .executes(ShopCommand::setPrice))))

                        // /shop admin restorecategory <name> - un-hides a whole
                        // category at once.
                        .then(Commands.func_197057_a("restorecategory")
                            .then(Commands.func_197056_a("category", StringArgumentType.word())
                                .executes(ShopCommand::restoreCategory)))

                        // /shop admin addheld <category> [diamond|emerald] - adds
                        // whatever item is in the admin's main hand to the shop.
                        // With no currency trailing it prices the item in $ the
                        // same way the auto-generator estimates it; adding
                        // "diamond" or "emerald" at the end prices it in coins at
                        // a flat starting price instead, to be adjusted with
                        // /shop admin setprice.
                        .then(Commands.func_197057_a("addheld")
                            .then(Commands.func_197056_a("category", StringArgumentType.word())
                                .executes(ShopCommand::addHeld)
                                .then(Commands.func_197057_a("diamond")
                                    .executes(ctx -> addHeld(ctx, Currency.DIAMOND_COIN)))
                                .then(Commands.func_197057_a("emerald")
                                    .executes(ctx -> addHeld(ctx, Currency.EMERALD_COIN))))))

                    .then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
                        .requires(src -> src.func_197034_c(2))
                        .executes(ctx -> open(
                            ctx.getSource(),
                            EntityArgument.func_197089_d(ctx, "target"),
                            false))));
        }

        // Short aliases for the sell subcommands.
        for (String root : new String[]{"sell", "legendsell"}) {
            // These roots call the same handlers as /shop sell, so changes to sellHeld apply to
            // both forms.
            dispatcher.register(
                Commands.func_197057_a(root)
                    .executes(ctx -> sellHeld(ctx.getSource())));
        }

        for (String root : new String[]{"sellall", "legendsellall"}) {
            // These roots call the same handler as /shop sellall.
            dispatcher.register(
                Commands.func_197057_a(root)
                    .executes(ctx -> sellAll(ctx.getSource())));
        }
    }

    /**
     * The GUI opens for target, which may differ from the command source when an operator uses
     * /shop <target>. The source is not used here.
     */
    private static int open(CommandSource source, ServerPlayerEntity target, boolean adminMode) throws CommandSyntaxException {
        NetworkHooks.openGui(
            target,
            new SimpleNamedContainerProvider(
                (id, inv, p) -> new ShopMenu(id, inv, adminMode),
                adminMode
                    ? new StringTextComponent("Legend Shop (Admin)")
                    : new StringTextComponent("Legend Shop")));
        return 1;
    }

    private static int setPrice(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        Item item = ItemArgument.func_197316_a(ctx, "item").func_197319_a();
        double price = DoubleArgumentType.getDouble(ctx, "price");

        Map<String, List<ShopItem>> catalog = ShopCatalog.load();
        String category = ShopCatalog.categoryOf(catalog, item);
        // Items not already in any category are filed under "misc".
        if (category == null) category = "misc";

        // The item keeps the currency it is sold in; rarity is estimated from a money price, and
        // coin items stay Epic as the auto-generator files them.
        ShopItem current = ShopCatalog.findByItem(catalog, item);
        Currency currency = current == null ? Currency.MONEY : current.currency;
        Rarity rarity = currency == Currency.MONEY ? AutoShopGenerator.rarityFor(price) : Rarity.EPIC;
        ShopCatalog.addOrUpdateManualItem(category, item, rarity, price, currency);

        ctx.getSource().func_197030_a(new StringTextComponent(
            TextFormatting.GREEN + "Set " + item.func_200296_o().getString()
            + " to " + currency.format(price)
            + TextFormatting.GRAY + " in category '" + category + "'."),
            false);
        return 1;
    }

    private static int addHeld(CommandContext<CommandSource> ctx) throws CommandSyntaxException {
        return addHeld(ctx, Currency.MONEY);
    }

    private static int addHeld(CommandContext<CommandSource> ctx, Currency currency) throws CommandSyntaxException {
        ServerPlayerEntity player = ctx.getSource().func_197035_h();
        // The category is lower-cased and trimmed before storing. restoreCategory passes its
        // argument through unchanged, so its case must match how the category was stored.
        String category = StringArgumentType.getString(ctx, "category").toLowerCase().trim();

        ItemStack held = player.func_184586_b(Hand.MAIN_HAND);
        // An empty hand adds nothing and returns 0, so the command counts as failed.
        if (held.func_190926_b()) {
            ctx.getSource().func_197030_a(new StringTextComponent(
                TextFormatting.RED + "You're not holding anything to add."), false);
            return 0;
        }
        Item item = held.func_77973_b();

        double price;
        Rarity rarity;
        // Money items get both price and rarity from the auto-generator's estimate of the item
        // itself.
        if (currency == Currency.MONEY) {
            // Same price estimate the auto-generator uses.
            price = AutoShopGenerator.priceFor(item);
            rarity = AutoShopGenerator.rarityFor(price);
        } else {
            // Coin-priced items start from a flat price for the admin to
            // adjust with /shop admin setprice.
            price = currency == Currency.DIAMOND_COIN
                    ? AutoShopGenerator.DEFAULT_DIAMOND_COIN_PRICE : AutoShopGenerator.DEFAULT_EMERALD_COIN_PRICE;
            rarity = Rarity.EPIC;
        }
        ShopCatalog.addOrUpdateManualItem(category, item, rarity, price, currency);

        ctx.getSource().func_197030_a(new StringTextComponent(
            TextFormatting.GREEN + "Added " + item.func_200296_o().getString()
            + TextFormatting.GRAY + " to '" + category + "' at "
            + currency.format(price)
            + TextFormatting.GRAY + ". Fine-tune with /shop admin setprice."),
            false);
        return 1;
    }

    private static int restoreCategory(CommandContext<CommandSource> ctx) {
        String category = StringArgumentType.getString(ctx, "category");
        ShopCatalog.unhideCategory(category);
        ctx.getSource().func_197030_a(new StringTextComponent(
            TextFormatting.GREEN + "Category '" + category + "' restored."),
            false);
        return 1;
    }

    private static int search(CommandSource source, String query) {
        // A query made only of spaces is rejected before the catalog is loaded.
        if (query.trim().isEmpty()) {
            source.func_197030_a(new StringTextComponent(
                TextFormatting.RED + "Type something to search for, e.g. /shop search diamond"),
                false);
            return 0;
        }

        Map<String, List<ShopItem>> catalog = ShopCatalog.load();
        List<ShopItem> results = ShopCatalog.search(catalog, query);
        if (results.isEmpty()) {
            source.func_197030_a(new StringTextComponent(
                TextFormatting.RED + "No shop item matches '" + query + "'."),
                false);
            return 0;
        }

        // Cap how many lines get dumped into chat at once so a very broad
        // search (eg. "sword") doesn't flood the screen right off the top.
        final int MAX_SHOWN = 20;
        StringBuilder sb = new StringBuilder(TextFormatting.GOLD
            + "=== Shop results for '" + query + "' ===\n");
        int shown = 0;
        for (ShopItem shopItem : results) {
            // This check runs before an item is appended, so at most MAX_SHOWN lines are listed.
            // With 25 results, it shows 20 followed by "... and 5 more."
            if (shown >= MAX_SHOWN) {
                sb.append(TextFormatting.GRAY).append("... and ")
                  .append(results.size() - shown).append(" more. Try a more specific search.\n");
                break;
            }
            sb.append(shopItem.rarity.color() + shopItem.item.func_200296_o().getString())
              .append(TextFormatting.GRAY).append(" (").append(shopItem.category).append(") - ")
              .append(TextFormatting.GOLD).append(shopItem.currency.format(shopItem.buyPrice()))
              .append("\n");
            shown++;
        }
        source.func_197030_a(new StringTextComponent(sb.toString()), false);
        return 1;
    }

    private static int sellHeld(CommandSource source) throws CommandSyntaxException {
        ServerPlayerEntity player = source.func_197035_h();

        // The config flag is checked before the hand, so with selling disabled nothing is
        // inspected or changed.
        if (!LegendJobsConfig.shopSellEnabled.get()) {
            source.func_197030_a(new StringTextComponent(TextFormatting.RED + "Selling is disabled."), false);
            return 0;
        }

        ItemStack held = player.func_184586_b(Hand.MAIN_HAND);
        if (held.func_190926_b()) {
            source.func_197030_a(new StringTextComponent(TextFormatting.RED + "You're not holding anything to sell."), false);
            return 0;
        }

        Map<String, List<ShopItem>> catalog = ShopCatalog.load();
        ShopItem match = ShopCatalog.findByItem(catalog, held.func_77973_b());
        // Only items found in the catalog can be sold. Anything else leaves the hand untouched and
        // returns 0.
        if (match == null) {
            source.func_197030_a(new StringTextComponent(TextFormatting.RED + "This item isn't in the shop catalog, so it can't be sold."), false);
            return 0;
        }

        int count = held.func_190916_E();
        // Total is the per-item sell price times the whole stack size, so a stack of 64 at a sell
        // price of 0.5 pays 32.0. The stack is never split; the full held count is always sold.
        double total = match.sellPrice() * count;

        payOut(player, match.currency, total);
        // The hand is cleared only after payOut has run, so the player is credited before the
        // items disappear. The whole stack is replaced with the empty stack, not shrunk by count.
        player.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);

        source.func_197030_a(new StringTextComponent(TextFormatting.GREEN + "Sold " + count + "x "
            + held.func_77973_b().func_200296_o().getString() + TextFormatting.GRAY + " for "
            + match.currency.format(total)), false);
        return 1;
    }

    /**
     * Credits the player in the given currency, rounding the total to a
     * whole coin count for coin currencies.
     */
    private static void payOut(ServerPlayerEntity player, Currency currency, double amount) {
        switch (currency) {
            // Coin totals are rounded to a whole coin count. For example, 3 items at a sell price
            // of 0.3 total 0.9, which pays 1 coin, while 0.4 rounds down to 0 coins even though
            // the items are still taken.
            case DIAMOND_COIN -> EconomyAPI.addDiamondCoins(player, (int) Math.round(amount));
            case EMERALD_COIN -> EconomyAPI.addEmeraldCoins(player, (int) Math.round(amount));
            // Every currency other than the two coin types is credited as an unrounded money
            // amount.
            default -> EconomyAPI.addBalance(player, amount);
        }
    }

    private static int sellAll(CommandSource source) throws CommandSyntaxException {
        ServerPlayerEntity player = source.func_197035_h();

        if (!LegendJobsConfig.shopSellEnabled.get()) {
            source.func_197030_a(new StringTextComponent(TextFormatting.RED + "Selling is disabled."), false);
            return 0;
        }

        Map<String, List<ShopItem>> catalog = ShopCatalog.load();
        // Totals are kept per-currency - a player selling a mixed inventory
        // of dollar items, diamond coins and emerald coins gets paid in all
        // three at once, the same way /shop sell pays out on a single item.
        Map<Currency, Double> totalsByCurrency = new LinkedHashMap<>();
        int totalItems = 0;
        // How many of each item type were sold, for the summary line.
        Map<Item, Integer> soldCounts = new LinkedHashMap<>();

        // Only the main inventory list is scanned. Armour and offhand slots are never sold.
        NonNullList<ItemStack> mainInventory = player.field_71071_by.field_70462_a;
        // Slots are scanned by index so each matching slot can be replaced in place with set(i,
        // ...).
        for (int i = 0; i < mainInventory.size(); i++) {
            ItemStack stack = mainInventory.get(i);
            if (stack.func_190926_b()) continue;

            ShopItem match = ShopCatalog.findByItem(catalog, stack.func_77973_b());
            if (match == null) continue;

            int count = stack.func_190916_E();
            // Totals are summed per currency before any rounding, so fractional coin values from
            // several stacks add up first and are rounded once in payOut. For example, two stacks
            // worth 0.4 coins each pay 1 coin together instead of 0.
            totalsByCurrency.merge(match.currency, match.sellPrice() * count, Double::sum);
            totalItems += count;
            soldCounts.merge(stack.func_77973_b(), count, Integer::sum);
            // The slot is emptied while scanning, but the player is only paid after the loop ends.
            // Nothing in between can return early once totalItems is above zero, so emptied slots
            // are always paid for.
            mainInventory.set(i, ItemStack.field_190927_a);
        }

        // This is only reached with totalItems at zero when no stack matched, and in that case no
        // slot was cleared.
        if (totalItems == 0) {
            source.func_197030_a(new StringTextComponent(TextFormatting.RED + "You don't have anything sellable in your inventory."), false);
            return 0;
        }

        StringBuilder paidOut = new StringBuilder();
        // The LinkedHashMap keeps currencies in the order they were first met, so the payout line
        // lists them in inventory order.
        for (Map.Entry<Currency, Double> e : totalsByCurrency.entrySet()) {
            payOut(player, e.getKey(), e.getValue());
            // The separator is added only between entries, so a single currency prints with no
            // leading " + ".
            if (paidOut.length() > 0) paidOut.append(TextFormatting.GRAY).append(" + ");
            paidOut.append(e.getKey().format(e.getValue()));
        }
        // This marks the inventory as changed after the slots were rewritten directly through the
        // list rather than through the player's hand.
        player.field_71071_by.func_70296_d();

        source.func_197030_a(new StringTextComponent(TextFormatting.GREEN + "Sold " + totalItems + " item(s) across "
            + soldCounts.size() + " type(s)" + TextFormatting.GRAY + " for " + paidOut), false);
        return 1;
    }
}
