package com.obdato.legendjobs.shop;

import com.obdato.legendjobs.TestHost;
import com.obdato.legendjobs.config.LegendJobsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ShopCatalogTest {

    /** Runs the body with these shop lists, then restores them and drops the cached catalog. */
    public static void withShopLists(List<String> items, List<String> hiddenCategories,
                                     List<String> hiddenItems, Runnable body) {
        try {
            // The three overrides are nested so that all of them are in place together while the
            // body runs.
            TestHost.withConfig(LegendJobsConfig.shopItems, items, () ->
                    TestHost.withConfig(LegendJobsConfig.shopHiddenCategories, hiddenCategories, () ->
                            TestHost.withConfig(LegendJobsConfig.shopHiddenItems, hiddenItems, () -> {
                                // Invalidated only after all three overrides are set, so the
                                // body's first load rebuilds from the test lists instead of
                                // returning a catalog built earlier.
                                ShopCatalog.invalidate();
                                body.run();
                            })));
        } finally {
            // The finally block runs after the outer withConfig has returned and the lists are
            // back, so the catalog built from the test lists is dropped even when the body throws.
            ShopCatalog.invalidate();
        }
    }

    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private static ShopItem find(Map<String, List<ShopItem>> catalog, String id) {
        // findById searches across all categories, and the tests read a null result as "not listed
        // anywhere".
        return ShopCatalog.findById(catalog, new ResourceLocation(id));
    }

    private static long entries(Map<String, List<ShopItem>> catalog, String id) {
        // Counts matches over every category by item identity, so a test can check that an item is
        // listed exactly once rather than once per category.
        return catalog.values().stream().flatMap(List::stream).filter(si -> si.item == item(id)).count();
    }

    @Test
    void manualLinesSkipMalformedAndUnknownEntries() {
        // Auto population is off, so the catalog holds only what the five manual lines yield. The
        // three misc lines are expected to drop out: a diamond line with three fields, an
        // unregistered item, and an id that is not a valid resource location. Both surviving lines
        // land in one category because " Gems " and "GEMS" are expected to become "gems".
        TestHost.withConfig(LegendJobsConfig.shopAutoPopulateAllItems, false, () -> withShopLists(List.of(
                "misc|minecraft:diamond|RARE",
                "misc|minecraft:no_such_item|COMMON|5",
                "misc|Not A Valid Id|COMMON|5",
                " Gems |minecraft:emerald| rare |abc| diamond",
                "GEMS|minecraft:diamond|COMMON|0"), List.of(), List.of(), () -> {
                    Map<String, List<ShopItem>> catalog = ShopCatalog.load();
                    assertEquals(List.of("gems"), new ArrayList<>(catalog.keySet()));
                    List<ShopItem> gems = catalog.get("gems");
                    assertEquals(2, gems.size());
                    // Entries keep the order of their lines, so the emerald line comes before the
                    // later diamond line.
                    ShopItem emerald = gems.get(0);
                    assertEquals(item("minecraft:emerald"), emerald.item);
                    assertEquals(Rarity.RARE, emerald.rarity);
                    // The emerald line's price field is "abc", so its expected price is the
                    // configured rare price. Its padded " rare " and " diamond" fields still parse
                    // as RARE and DIAMOND_COIN.
                    assertEquals(LegendJobsConfig.rarityPriceRare.get(), emerald.price(), "bad price uses the rarity's");
                    assertEquals(Currency.DIAMOND_COIN, emerald.currency);
                    // The diamond line has four fields and so no currency field. It is expected in
                    // MONEY, and its price of 0 is kept rather than replaced by the common price.
                    assertEquals(0.0, gems.get(1).price(), "0 is an explicit free price");
                    assertEquals(Currency.MONEY, gems.get(1).currency);
                }));
    }

    @Test
    void manualLineOverridesTheAutoEntryInAnyCategory() {
        // Auto entries are expected here. Each manual line should replace the item's auto entry
        // wherever that entry was, so diamond and compass each appear once, with the manual
        // category, price and rarity.
        withShopLists(List.of("misc|minecraft:diamond|COMMON|7", "tools|minecraft:compass|RARE|50"), List.of(), List.of(), () -> {
            Map<String, List<ShopItem>> catalog = ShopCatalog.load();
            assertEquals(1, entries(catalog, "minecraft:diamond"));
            ShopItem diamond = find(catalog, "minecraft:diamond");
            assertEquals("misc", ShopCatalog.categoryOf(catalog, diamond.item));
            assertEquals(7.0, diamond.price());
            assertEquals(Rarity.COMMON, diamond.rarity);
            assertEquals(1, entries(catalog, "minecraft:compass"), "moved out of its auto category");
            assertEquals(50.0, find(catalog, "minecraft:compass").price());
        });
    }

    @Test
    void hiddenCategoriesAndItemsAreLeftOutAndEmptiedCategoriesDropped() {
        // " Food" and " minecraft:bow " carry stray spaces, so the test also expects hidden names
        // and ids to be trimmed, and category names to match regardless of case.
        withShopLists(List.of("custom|minecraft:bow|RARE|5"), List.of(" Food"),
                List.of("minecraft:potion", "minecraft:splash_potion", " minecraft:bow "), () -> {
                    Map<String, List<ShopItem>> catalog = ShopCatalog.load();
                    assertFalse(catalog.containsKey("food"));
                    assertFalse(catalog.containsKey("brewing"), "emptied by hidden items");
                    // The only custom entry is the manual bow, which is hidden by id, so custom
                    // empties and is dropped. Weapons survives because iron_sword is still listed.
                    assertFalse(catalog.containsKey("custom"), "manual entries are hidden too");
                    assertNull(find(catalog, "minecraft:bow"));
                    assertNotNull(find(catalog, "minecraft:iron_sword"));
                    assertTrue(catalog.containsKey("weapons"));
                });
    }

    @Test
    void adminWritersHideReAddAndDropCategoryLines() {
        withShopLists(List.of("misc|minecraft:stick|COMMON|1"), List.of(), List.of(), () -> {
            Item bow = item("minecraft:bow");
            // hideItem is followed by load with no invalidate in between, and the hidden bow is
            // expected to be gone at once.
            ShopCatalog.hideItem(bow);
            assertNull(find(ShopCatalog.load(), "minecraft:bow"));

            // Two calls for the same item, with " Weapons" and then "weapons". The expected
            // shopItems holds a single bow line, so the second call updates the first, and the
            // category is stored trimmed and in lower case.
            ShopCatalog.addOrUpdateManualItem(" Weapons", bow, Rarity.RARE, 12);
            ShopCatalog.addOrUpdateManualItem("weapons", bow, Rarity.EPIC, 14);
            assertEquals(List.of(), LegendJobsConfig.shopHiddenItems.get(), "re-adding un-hides");
            // The written line has all five fields: the price as a double (14 becomes 14.0) and
            // MONEY as the currency. The untouched stick line keeps its place first.
            assertEquals(List.of("misc|minecraft:stick|COMMON|1", "weapons|minecraft:bow|EPIC|14.0|MONEY"),
                    LegendJobsConfig.shopItems.get());
            assertEquals(14.0, find(ShopCatalog.load(), "minecraft:bow").price());

            ShopCatalog.hideCategory("WEAPONS");
            // hideCategory matches "WEAPONS" regardless of case. Besides hiding the category, it
            // removes that category's manual lines from shopItems.
            assertEquals(List.of("misc|minecraft:stick|COMMON|1"), LegendJobsConfig.shopItems.get());
            assertFalse(ShopCatalog.load().containsKey("weapons"));
            ShopCatalog.unhideCategory("weapons");
            // After unhiding, the bow comes from auto generation again, because its manual line
            // was removed by hideCategory. 10.0 is its generated price.
            assertEquals(10.0, find(ShopCatalog.load(), "minecraft:bow").price(), "back to the auto price");
        });
    }

    @Test
    void fixedPricesBeatMaterialMultipliers() {
        TestHost.host();
        // Ids with a fixed price (netherite ingot, diamond, netherite sword) keep it. Other tools
        // vary by material, for example golden_pickaxe at 35 against stone_pickaxe at 11.5.
        assertEquals(1400.0, AutoShopGenerator.priceFor(item("minecraft:netherite_ingot")));
        assertEquals(250.0, AutoShopGenerator.priceFor(item("minecraft:diamond")));
        assertEquals(300.0, AutoShopGenerator.priceFor(item("minecraft:netherite_sword")));
        assertEquals(120.0, AutoShopGenerator.priceFor(item("minecraft:diamond_pickaxe")));
        assertEquals(35.0, AutoShopGenerator.priceFor(item("minecraft:golden_pickaxe")));
        assertEquals(11.5, AutoShopGenerator.priceFor(item("minecraft:stone_pickaxe")));
        assertEquals(10.0, AutoShopGenerator.priceFor(item("minecraft:paper")));
        // Built here rather than taken from the registry, so the test controls the path, which
        // holds three material words at once.
        Item mixed = new Item(new Item.Properties()).setRegistryName(new ResourceLocation("x", "iron_obsidian_redstone"));
        assertEquals(35.0, AutoShopGenerator.priceFor(mixed), "the largest matching multiplier wins");
        // Material-based prices follow the common price: with it at 3.0, iron_sword is 7.5, which
        // is 3.0 × 2.5. Diamond keeps its fixed 250.
        TestHost.withConfig(LegendJobsConfig.rarityPriceCommon, 3.0, () -> {
            assertEquals(7.5, AutoShopGenerator.priceFor(item("minecraft:iron_sword")));
            assertEquals(3.5, AutoShopGenerator.priceFor(item("minecraft:stone")), "rounded to one decimal");
            assertEquals(250.0, AutoShopGenerator.priceFor(item("minecraft:diamond")));
        });
    }

    @Test
    void rarityBandsFollowTheConfiguredThresholds() {
        TestHost.host();
        // Band edges sit at 35, 100 and 400, and each edge belongs to the higher band: 34.99 is
        // COMMON, but 35 is UNCOMMON.
        assertEquals(Rarity.COMMON, AutoShopGenerator.rarityFor(34.99));
        assertEquals(Rarity.UNCOMMON, AutoShopGenerator.rarityFor(35));
        assertEquals(Rarity.UNCOMMON, AutoShopGenerator.rarityFor(99.99));
        assertEquals(Rarity.RARE, AutoShopGenerator.rarityFor(100));
        assertEquals(Rarity.RARE, AutoShopGenerator.rarityFor(399.99));
        assertEquals(Rarity.EPIC, AutoShopGenerator.rarityFor(400));
        // With the rare price at 20, a price of 25 is RARE, so the band edges follow the rarity
        // price settings and are not fixed numbers.
        TestHost.withConfig(LegendJobsConfig.rarityPriceRare, 20.0, () ->
                assertEquals(Rarity.RARE, AutoShopGenerator.rarityFor(25)));

        // generate applies the same bands to generated prices, and the three swords and the
        // trident are expected to span all four rarities.
        Map<String, List<ShopItem>> generated = AutoShopGenerator.generate();
        assertEquals(Rarity.COMMON, find(generated, "minecraft:iron_sword").rarity);
        assertEquals(Rarity.UNCOMMON, find(generated, "minecraft:golden_sword").rarity);
        assertEquals(Rarity.RARE, find(generated, "minecraft:diamond_sword").rarity);
        assertEquals(Rarity.EPIC, find(generated, "minecraft:trident").rarity);
    }

    @Test
    void coinListedItemsArePricedInCoins() {
        TestHost.host();
        Map<String, List<ShopItem>> generated = AutoShopGenerator.generate();
        // Expected defaults: the netherite ingot sells for 4 diamond coins and the totem for 15
        // emerald coins. Diamond is on neither list, so it stays in MONEY.
        ShopItem ingot = find(generated, "minecraft:netherite_ingot");
        assertEquals(Currency.DIAMOND_COIN, ingot.currency);
        assertEquals(4.0, ingot.price());
        assertEquals(Rarity.EPIC, ingot.rarity);
        ShopItem totem = find(generated, "minecraft:totem_of_undying");
        assertEquals(Currency.EMERALD_COIN, totem.currency);
        assertEquals(15.0, totem.price());
        assertEquals(Currency.MONEY, find(generated, "minecraft:diamond").currency);

        // These lists replace the defaults rather than extend them. The netherite ingot is no
        // longer listed, so it returns to MONEY at its fixed 1400, and the totem sits on both
        // lists to test which one wins.
        TestHost.withConfig(LegendJobsConfig.shopDiamondCurrencyItems,
                List.of("minecraft:paper", "minecraft:totem_of_undying"), () ->
                        TestHost.withConfig(LegendJobsConfig.shopEmeraldCurrencyItems,
                                List.of("minecraft:stick", "minecraft:totem_of_undying"), () -> {
                                    Map<String, List<ShopItem>> custom = AutoShopGenerator.generate();
                                    ShopItem paper = find(custom, "minecraft:paper");
                                    assertEquals(Currency.DIAMOND_COIN, paper.currency);
                                    assertEquals(5.0, paper.price(), "default diamond coin price");
                                    // A coin-priced item is expected to be EPIC even when its
                                    // money price would be COMMON, as paper's 10 is under the 35
                                    // edge.
                                    assertEquals(Rarity.EPIC, paper.rarity);
                                    ShopItem stick = find(custom, "minecraft:stick");
                                    assertEquals(Currency.EMERALD_COIN, stick.currency);
                                    assertEquals(3.0, stick.price(), "default emerald coin price");
                                    ShopItem both = find(custom, "minecraft:totem_of_undying");
                                    assertEquals(Currency.DIAMOND_COIN, both.currency, "diamond list wins");
                                    assertEquals(Currency.MONEY, find(custom, "minecraft:netherite_ingot").currency);
                                    assertEquals(1400.0, find(custom, "minecraft:netherite_ingot").price());
                                }));
    }

    @Test
    void currencyParsesIdsAndFormatsAmounts() {
        TestHost.host();
        // Null and unknown text fall back to MONEY instead of failing.
        assertEquals(Currency.MONEY, Currency.parse(null));
        assertEquals(Currency.MONEY, Currency.parse("nonsense"));
        // Parsing trims and ignores case, and it takes both the short name and the _coin form. A
        // space inside the name does not match, so "Diamond Coin" gives MONEY.
        assertEquals(Currency.MONEY, Currency.parse("Diamond Coin"));
        assertEquals(Currency.DIAMOND_COIN, Currency.parse(" diamond "));
        assertEquals(Currency.DIAMOND_COIN, Currency.parse("Diamond_Coin"));
        assertEquals(Currency.EMERALD_COIN, Currency.parse("EMERALD"));
        assertEquals(Currency.EMERALD_COIN, Currency.parse("emerald_coin"));

        assertEquals("§b1 Diamond Coin", Currency.DIAMOND_COIN.format(1));
        // Coin amounts are rounded to whole coins, so 2.5 shows as 3 and 0.4 as 0. The singular
        // form appears for 1, while 3 and 0 take the plural.
        assertEquals("§b3 Diamond Coins", Currency.DIAMOND_COIN.format(2.5));
        assertEquals("§a0 Emerald Coins", Currency.EMERALD_COIN.format(0.4));
        // MONEY shows two decimals, thousands separators and a dollar sign, and it has none of the
        // § prefixes the coin formats start with.
        assertEquals("$1,234.50 Coins", Currency.MONEY.format(1234.5));
    }
}
