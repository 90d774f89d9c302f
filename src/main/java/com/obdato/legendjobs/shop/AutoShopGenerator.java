package com.obdato.legendjobs.shop;

import com.obdato.legendjobs.config.LegendJobsConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ArmorItem;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.FishingRodItem;
import net.minecraft.item.FlintAndSteelItem;
import net.minecraft.item.HoeItem;
import net.minecraft.item.Item;
import net.minecraft.item.PotionItem;
import net.minecraft.item.ShearsItem;
import net.minecraft.item.SwordItem;
import net.minecraft.item.ToolItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Enumerates every registered item and assigns each a category, rarity and
 * price. Items listed in the config's diamond-coin / emerald-coin lists are
 * priced in that coin instead of money. Creative-only/debug/spawn items are
 * excluded.
 *
 * Hand-tuned prices for major items are kept as a map. Everything else uses a
 * shared base price (the common-rarity default), multiplied up for expensive
 * materials detected from the item's registry path.
 */
public final class AutoShopGenerator {
    private AutoShopGenerator() {}

    // ── Hand-tuned prices (money), keyed by registry id ─────────────────
    private static final Map<String, Double> FIXED_PRICES = new LinkedHashMap<>();
    static {
        // Fixed prices are checked before the material multipliers, so these ids ignore the path
        // match; netherite_ingot costs 1400, not base × 30.
        FIXED_PRICES.put("minecraft:dragon_egg", 250000.0);
        FIXED_PRICES.put("minecraft:nether_star", 8000.0);
        FIXED_PRICES.put("minecraft:beacon", 15000.0);
        FIXED_PRICES.put("minecraft:elytra", 20000.0);
        FIXED_PRICES.put("minecraft:totem_of_undying", 10000.0);
        FIXED_PRICES.put("minecraft:enchanted_golden_apple", 4000.0);
        FIXED_PRICES.put("minecraft:golden_apple", 150.0);
        FIXED_PRICES.put("minecraft:ancient_debris", 700.0);
        FIXED_PRICES.put("minecraft:netherite_scrap", 450.0);
        FIXED_PRICES.put("minecraft:netherite_ingot", 1400.0);
        FIXED_PRICES.put("minecraft:netherite_block", 11500.0);
        FIXED_PRICES.put("minecraft:diamond", 250.0);
        FIXED_PRICES.put("minecraft:diamond_block", 2200.0);
        FIXED_PRICES.put("minecraft:emerald", 200.0);
        FIXED_PRICES.put("minecraft:emerald_block", 1800.0);
        FIXED_PRICES.put("minecraft:heart_of_the_sea", 3000.0);
        FIXED_PRICES.put("minecraft:nautilus_shell", 300.0);
        FIXED_PRICES.put("minecraft:trident", 5000.0);
        FIXED_PRICES.put("minecraft:shulker_shell", 800.0);
        FIXED_PRICES.put("minecraft:conduit", 6000.0);
        FIXED_PRICES.put("minecraft:enchanted_book", 500.0);
    }

    /**
     * Coin-currency prices, keyed by registry id. When an item id is found in
     * {@link LegendJobsConfig#shopDiamondCurrencyItems} or
     * {@link LegendJobsConfig#shopEmeraldCurrencyItems} the generator uses the
     * matching value in these maps and tags the entry's currency accordingly.
     * Unlisted items fall back to the default coin price below.
     */
    private static final Map<String, Double> DIAMOND_COIN_PRICES = new LinkedHashMap<>();
    static {
        // These values are used only when the id is also in the config's diamond-coin list;
        // otherwise the item is priced in money.
        DIAMOND_COIN_PRICES.put("minecraft:netherite_scrap", 2.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_ingot", 4.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_block", 30.0);
        DIAMOND_COIN_PRICES.put("minecraft:ancient_debris", 3.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_sword", 15.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_pickaxe", 15.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_axe", 15.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_shovel", 10.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_hoe", 10.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_helmet", 15.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_chestplate", 20.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_leggings", 18.0);
        DIAMOND_COIN_PRICES.put("minecraft:netherite_boots", 12.0);
    }

    private static final Map<String, Double> EMERALD_COIN_PRICES = new LinkedHashMap<>();
    static {
        EMERALD_COIN_PRICES.put("minecraft:totem_of_undying", 15.0);
        EMERALD_COIN_PRICES.put("minecraft:nether_star", 10.0);
        EMERALD_COIN_PRICES.put("minecraft:elytra", 20.0);
        EMERALD_COIN_PRICES.put("minecraft:shulker_shell", 5.0);
        EMERALD_COIN_PRICES.put("minecraft:heart_of_the_sea", 8.0);
    }

    /** If a coin-shop item isn't in the coin price maps above, fall back to this
     *  price in whatever coin it's configured under. */
    public static final double DEFAULT_DIAMOND_COIN_PRICE = 5.0;
    public static final double DEFAULT_EMERALD_COIN_PRICE = 3.0;

    // ── Material multipliers applied to the common base price ───────────
    // The highest multiplier among all materials matching the path wins.
    private static final Map<String, Double> MATERIAL_MULTIPLIER = new LinkedHashMap<>();
    static {
        MATERIAL_MULTIPLIER.put("netherite", 30.0);
        MATERIAL_MULTIPLIER.put("diamond", 12.0);
        MATERIAL_MULTIPLIER.put("emerald", 10.0);
        MATERIAL_MULTIPLIER.put("gold", 3.5);
        MATERIAL_MULTIPLIER.put("iron", 2.5);
        MATERIAL_MULTIPLIER.put("copper", 1.8);
        MATERIAL_MULTIPLIER.put("lapis", 2.0);
        MATERIAL_MULTIPLIER.put("redstone", 1.6);
        MATERIAL_MULTIPLIER.put("obsidian", 3.5);
        MATERIAL_MULTIPLIER.put("amethyst", 2.5);
        MATERIAL_MULTIPLIER.put("quartz", 1.6);
        MATERIAL_MULTIPLIER.put("stone", 1.15);
    }

    // ── Exclusion rules ─────────────────────────────────────────────────
    // Registry paths that are creative/debug/spawn items; never offered here.
    private static boolean isBlacklisted(ResourceLocation id) {
        // Only the path is checked, so an item from any namespace with one of these paths, or any
        // path containing "spawn_egg", is left out.
        String path = id.func_110623_a();
        return path.equals("air") || path.contains("spawn_egg")
            || path.equals("command_block") || path.equals("chain_command_block") || path.equals("repeating_command_block")
            || path.equals("barrier") || path.equals("structure_block") || path.equals("structure_void")
            || path.equals("jigsaw") || path.equals("debug_stick") || path.equals("knowledge_book") || path.equals("light") || path.equals("bedrock");
    }

    /** Build the full category → items map. Blacklisted items are skipped. Items whose
     *  registry id appears in the config's diamond-coin or emerald-coin lists are priced
     *  in the corresponding {@link Currency}. */
    public static Map<String, List<ShopItem>> generate() {
        Map<String, List<ShopItem>> result = new LinkedHashMap<>();
        // Copied into hash sets for constant-time lookups during the registry loop.
        Set<String> diamondItems = new HashSet<>(LegendJobsConfig.shopDiamondCurrencyItems.get());
        Set<String> emeraldItems = new HashSet<>(LegendJobsConfig.shopEmeraldCurrencyItems.get());
        // Output order follows registry iteration order, with categories in the order they are
        // first seen.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation id = item.getRegistryName();
            if (id == null || isBlacklisted(id)) continue;
            String idString = id.toString();

            String category = categoryFor(item);
            Currency currency = Currency.MONEY;
            double price;
            // The diamond list is checked first, so an id in both coin lists is priced in diamond
            // coins.
            if (diamondItems.contains(idString)) {
                currency = Currency.DIAMOND_COIN;
                price = DIAMOND_COIN_PRICES.getOrDefault(idString, DEFAULT_DIAMOND_COIN_PRICE);
            } else if (emeraldItems.contains(idString)) {
                currency = Currency.EMERALD_COIN;
                price = EMERALD_COIN_PRICES.getOrDefault(idString, DEFAULT_EMERALD_COIN_PRICE);
            } else {
                price = priceFor(item);
            }

            // Money items get a rarity by price; coin items are always Epic.
            Rarity rarity = currency == Currency.MONEY ? rarityFor(price) : Rarity.EPIC;
            // Entries are only added to a category that already has items, so no empty category
            // list is ever created.
            result.computeIfAbsent(category, c -> new ArrayList<>())
                  .add(new ShopItem(category, item, rarity, price, currency));
        }
        return result;
    }

    private static String categoryFor(Item item) {
        // Checks run in order and the first match wins; a PotionItem that is also edible lands in
        // "brewing", not "food".
        if (item instanceof ArmorItem) return "armor";
        if (item instanceof SwordItem || item instanceof BowItem || item instanceof CrossbowItem
            || item instanceof TridentItem) return "weapons";
        if (item instanceof ToolItem || item instanceof HoeItem || item instanceof FishingRodItem
            || item instanceof ShearsItem || item instanceof FlintAndSteelItem) return "tools";
        if (item instanceof PotionItem) return "brewing";
        // The edible check comes before BlockItem, so an edible block item is filed under "food".
        if (item.func_219971_r()) return "food";
        if (item instanceof BlockItem) return "blocks";
        return "misc";
    }

    /** Price for an item: fixed value if hand-tuned, else base × material multiplier. */
    public static double priceFor(Item item) {
        ResourceLocation id = item.getRegistryName();
        // An unregistered item gets the plain common price with no multiplier.
        if (id == null) return LegendJobsConfig.rarityPriceCommon.get();

        Double fixed = FIXED_PRICES.get(id.toString());
        if (fixed != null) return fixed;

        String path = id.func_110623_a();
        double base = LegendJobsConfig.rarityPriceCommon.get();
        double multiplier = 1.0;
        // Matching is a substring test, so "gold" also matches golden_* paths. A path matching
        // several keys takes the largest multiplier, not the first one found.
        for (Map.Entry<String, Double> e : MATERIAL_MULTIPLIER.entrySet()) {
            if (path.contains(e.getKey())) {
                multiplier = Math.max(multiplier, e.getValue());
            }
        }
        // Rounded to one decimal place: with a base of 10, iron_sword gives 10 × 2.5 = 25.0 and a
        // stone path gives 11.5.
        return Math.round(base * multiplier * 10.0) / 10.0;
    }

    public static Rarity rarityFor(double price) {
        // Bands are tested from the highest down, so the threshold values need to rise from
        // Uncommon to Epic; otherwise a lower tier can never be reached.
        if (price >= LegendJobsConfig.rarityPriceEpic.get()) return Rarity.EPIC;
        if (price >= LegendJobsConfig.rarityPriceRare.get()) return Rarity.RARE;
        if (price >= LegendJobsConfig.rarityPriceUncommon.get()) return Rarity.UNCOMMON;
        return Rarity.COMMON;
    }
}
