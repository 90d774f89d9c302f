/*
 * End-to-end checks of the shop commands: opening the shop screen, selling the held stack or the
 * whole inventory, searching the catalog, and editing it in admin mode. Each test joins its own
 * player and drives it with run. run takes chat commands and host actions such as screen, hold,
 * give and click, and returns their output as text. withConfig applies a config value only while
 * its runnable executes. Catalog edits are wrapped in keepingShopConfig so the shared lists come
 * back afterward.
 */
package com.obdato.legendjobs.e2e;

import static com.obdato.legendjobs.TestHost.data;
import static com.obdato.legendjobs.TestHost.join;
import static com.obdato.legendjobs.TestHost.run;
import static com.obdato.legendjobs.TestHost.withConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.shop.ShopCatalog;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Hand;

class ShopCommandTest {

    @Test
    void shopOpensTheShopScreenForSelfOrNamedPlayer() {
        // Browser joins without the flag, and its display name is read back so the Clerk can
        // target it below.
        String other = join("Browser", false).func_200200_C_().getString();
        // With no argument the shop opens for the caller; the screen action prints the open
        // container's title and class.
        assertTrue(run("/shop", "screen").contains("screen \"Legend Shop\" (ShopScreen"));
        // Given only a host action, run reads the current screen, where the first category page
        // shows a Food icon of count 1.
        assertTrue(run("screen").contains("item Food x1"));
        join("Clerk", true);
        // The flagged Clerk runs this with Browser's name; the screen check after it passes only
        // if the shop ends up open for Browser.
        run("/legendshop " + other, "as " + other);
        assertTrue(run("screen").contains("screen \"Legend Shop\""));
    }

    @Test
    void sellSellsTheHeldStackUnlessSellingIsDisabled() {
        ServerPlayerEntity p = join("Seller", false);
        run("hold bread 10");
        // While selling is disabled, the /legendsell alias is refused and the 10 bread stay in
        // hand, which the later sale of all 10 relies on.
        withConfig(LegendJobsConfig.shopSellEnabled, false,
                () -> assertTrue(run("/legendsell").contains("Selling is disabled.")));
        // 10 bread sell for $40.00, so each sells at $4.00; the balance check below shows the
        // player started from 0.
        assertTrue(run("/shop sell").contains("Sold 10x Bread for $40.00 Coins"));
        assertEquals(40.0, data(p).getBalance());
        // The whole main-hand stack must be gone, not just reduced.
        assertTrue(p.func_184586_b(Hand.MAIN_HAND).func_190926_b());
    }

    @Test
    void sellAllSellsEveryCatalogItemPerCurrency() {
        ServerPlayerEntity p = join("Liquidator", false);
        // Bread pays in money and netherite scrap in Diamond Coins, so one sale produces two
        // currency totals.
        run("give bread 5", "give netherite_scrap 3");
        // The 10 items across 4 types exceed the 5 bread and 3 scrap given here by 2 items in 2
        // more types, which must also be sold because every main slot is checked empty below.
        assertTrue(run("/sellall").contains("Sold 10 item(s) across 4 type(s) for $28.00 Coins + 2 Diamond Coins"));
        assertEquals(28.0, data(p).getBalance());
        assertEquals(2, data(p).getDiamondCoins());
        assertTrue(p.field_71071_by.field_70462_a.stream().allMatch(s -> s.func_190926_b()));
    }

    @Test
    void searchListsMatchingItemsWithCategoryAndPrice() {
        join("Seeker", false);
        // No match yields a message rather than an empty list.
        assertTrue(run("/shop search zzz").contains("No shop item matches 'zzz'."));
        // A plain substring matches several items, here across the tools and blocks categories.
        String out = run("/shop search diamond");
        assertTrue(out.contains("Diamond Pickaxe (tools) - $120.00 Coins"));
        assertTrue(out.contains("Diamond Block (blocks) - $400.00 Coins"));
        // Coin-priced items show a coin count instead of a dollar amount.
        assertTrue(run("/shop search netherite_scrap").contains("Netherite Scrap (misc) - 2 Diamond Coins"));
        // With shopBuyMultiplier at 2.0 the shown price doubles from $120.00 to $240.00, so search
        // lists buy prices.
        withConfig(LegendJobsConfig.shopBuyMultiplier, 2.0,
                () -> assertTrue(run("/shop search diamond_pickaxe").contains("Diamond Pickaxe (tools) - $240.00 Coins")));
    }

    @Test
    void adminModeEditsTheCatalog() {
        join("Customer", false);
        // Without the flag the admin subcommand is not parsed at all, so the command is reported
        // as unknown.
        assertTrue(run("/shop admin").contains("Unknown or incomplete command"));
        join("ShopAdmin", true);
        keepingShopConfig(() -> {
            // The admin view has its own title, which tells it apart from the player shop.
            assertTrue(run("/shop admin", "screen").contains("screen \"Legend Shop (Admin)\""));
            // A right-click on slot 0 of the admin category page deletes that category, here
            // 'misc'; the search after it proves its items are gone.
            assertTrue(run("click 0 right").contains("Deleted category 'misc'."));
            assertTrue(run("/shop search compass").contains("No shop item matches"));
            // restorecategory brings the category back with its items, Compass included.
            assertTrue(run("/shop admin restorecategory misc").contains("Category 'misc' restored."));
            assertTrue(run("/shop search compass").contains("Compass (misc)"));
            // setprice keeps the item's category and money currency, and the message names both.
            assertTrue(run("/shop admin setprice bread 12").contains("Set Bread to $12.00 Coins in category 'food'."));
            assertTrue(run("/shop search bread").contains("Bread (food) - $12.00 Coins"));
            // For a coin-priced item setprice keeps Diamond Coins, and the raw shopItems entry is
            // checked in its category|id|rarity|price|currency form.
            assertTrue(run("/shop admin setprice netherite_scrap 3").contains("Set Netherite Scrap to 3 Diamond Coins"));
            assertTrue(LegendJobsConfig.shopItems.get().contains("misc|minecraft:netherite_scrap|EPIC|3.0|DIAMOND_COIN"));
            // addheld takes the held stack, so the cod is put in hand first; the emerald argument
            // sets the currency.
            run("hold cod");
            assertTrue(run("/shop admin addheld fishy emerald").contains("Added Cod to 'fishy' at 3 Emerald Coins."));
        });
        // Once keepingShopConfig returns, the restored lists no longer hold the 'fishy' entry.
        assertFalse(run("/shop search cod").contains("fishy"));
    }

    /**
     * Runs body with copies of shopItems and shopHiddenCategories in force, so admin edits change
     * the copies and withConfig puts the original lists back afterward.
     */
    private static void keepingShopConfig(Runnable body) {
        try {
            withConfig(LegendJobsConfig.shopItems, new ArrayList<>(LegendJobsConfig.shopItems.get()),
                    () -> withConfig(LegendJobsConfig.shopHiddenCategories,
                            new ArrayList<>(LegendJobsConfig.shopHiddenCategories.get()), body));
        } finally {
            // Sits in finally so the catalog is invalidated even when an assertion inside body
            // fails.
            ShopCatalog.invalidate();
        }
    }
}
