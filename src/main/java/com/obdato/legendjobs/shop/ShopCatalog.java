package com.obdato.legendjobs.shop;

import com.obdato.legendjobs.LegendJobs;
import com.obdato.legendjobs.config.LegendJobsConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the shop's item catalog from the config. Entries come from the optional
 * auto-generated list plus the manual {@code shopItems} lines, minus any hidden
 * categories and items.
 */
public final class ShopCatalog {

    private ShopCatalog() {
    }

    /**
     * Category → icon mapping for nicer GUI tab visuals. Anything not
     * in here falls back to the first item of the category.
     */
    private static final Map<String, Item> CATEGORY_ICONS = new LinkedHashMap<>();

    static {
        CATEGORY_ICONS.put("blocks", Items.field_221581_i);
        CATEGORY_ICONS.put("food", Items.field_151025_P);
        CATEGORY_ICONS.put("tools", Items.field_151035_b);
        CATEGORY_ICONS.put("weapons", Items.field_151040_l);
        CATEGORY_ICONS.put("misc", Items.field_221675_bZ);
    }

    /**
     * Full cached catalog; cleared via {@link #invalidate()} whenever the
     * shop config is changed through this class.
     */
    private static volatile Map<String, List<ShopItem>> cache = null;

    public static void invalidate() {
        cache = null;
    }

    /**
     * Build (or return cached) catalog from config.
     */
    public static Map<String, List<ShopItem>> load() {
        // Reads the volatile field once into a local so a concurrent invalidate() between the
        // check and the return cannot hand back null.
        Map<String, List<ShopItem>> cached = cache;
        if (cached != null) {
            return cached;
        }

        Map<String, List<ShopItem>> categories = new LinkedHashMap<>();

        if (LegendJobsConfig.shopAutoPopulateAllItems.get()) {
            categories.putAll(AutoShopGenerator.generate());
        }

        // Manual overrides / additions — can add new items or override rarity/price of auto-detected ones
        for (String line : LegendJobsConfig.shopItems.get()) {
            ShopItem parsed = parseLine(line);
            if (parsed == null) {
                continue;
            }
            // Category keys are already lower-cased and trimmed by parseLine, so manual lines with
            // differing case land in the same list.
            List<ShopItem> list = categories.computeIfAbsent(parsed.category, c -> new ArrayList<>());
            // Replaces the item's earlier entry, in whichever category it was listed
            categories.values().forEach(l -> l.removeIf(existing -> existing.item == parsed.item));
            list.add(parsed);
        }

        // Apply hidden category filter. Hidden categories wipe out every item that
        // belongs to them, regardless of whether it was auto-detected or manual.
        Set<String> hiddenCategories = new HashSet<>(LegendJobsConfig.shopHiddenCategories.get());
        for (String hidden : hiddenCategories) {
            // Hidden category names are normalised here because map keys are stored lower-cased
            // and trimmed; a config entry like " Food" still hides "food".
            categories.remove(hidden.toLowerCase().trim());
        }

        // Apply hidden item filter (also works for auto-detected items that aren't in
        // shop_items). Categories left empty are dropped.
        Set<String> hiddenItems = new HashSet<>();
        for (String hidden : LegendJobsConfig.shopHiddenItems.get()) {
            // Hidden item ids are only trimmed, not lower-cased, so matching against the registry
            // id string is case-sensitive here.
            hiddenItems.add(hidden.trim());
        }
        if (!hiddenItems.isEmpty()) {
            Iterator<Map.Entry<String, List<ShopItem>>> it = categories.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<ShopItem>> entry = it.next();
                entry.getValue().removeIf(si -> si.item.getRegistryName() != null
                        && hiddenItems.contains(si.item.getRegistryName().toString()));
                // A category emptied by the item filter is removed so the GUI never shows an empty
                // tab.
                if (entry.getValue().isEmpty()) {
                    it.remove();
                }
            }
        }

        // The same map instance is cached and returned to every caller, so callers mutating it or
        // its lists change the cached catalog.
        cache = categories;
        return categories;
    }

    /**
     * Linear scan in category order; if an item sits in several categories, the first category's
     * entry wins.
     */
    public static ShopItem findByItem(Map<String, List<ShopItem>> catalog, Item item) {
        for (List<ShopItem> items : catalog.values()) {
            for (ShopItem shopItem : items) {
                if (shopItem.item == item) {
                    return shopItem;
                }
            }
        }
        return null;
    }

    private static ShopItem parseLine(String line) {
        if (line == null) {
            return null;
        }
        // Expected format is category|itemId|rarity|price[|currency]; with fewer than four columns
        // the line is skipped with a warning.
        String[] parts = line.split("\\|");
        if (parts.length < 4) {
            LegendJobs.LOGGER.warn("Legend Jobs shop: ignoring malformed catalog line '{}'", line);
            return null;
        }
        String category = parts[0].trim().toLowerCase();
        String itemId = parts[1].trim();
        Rarity rarity = Rarity.parse(parts[2]);
        // An unparseable price stays at -1, which ShopItem treats as "use the rarity's default
        // price".
        double price = -1D;
        try {
            price = Double.parseDouble(parts[3].trim());
        } catch (NumberFormatException ignored) {
        }
        Currency currency = parts.length >= 5 ? Currency.parse(parts[4]) : Currency.MONEY;

        // Null-checked because an id that does not form a valid resource location yields no
        // location rather than an item.
        ResourceLocation loc = ResourceLocation.func_208304_a(itemId);
        Item item = loc == null ? null : ForgeRegistries.ITEMS.getValue(loc);
        // The registry can return the default air item for an unknown id, so that result is
        // treated like a missing item.
        if (item == null || item == Items.field_190931_a) {
            LegendJobs.LOGGER.warn("Legend Jobs shop: unknown item id '{}' in catalog line '{}'", itemId, line);
            return null;
        }
        return new ShopItem(category, item, rarity, price, currency);
    }

    public static Item categoryIcon(String category, List<ShopItem> items) {
        Item known = CATEGORY_ICONS.get(category);
        if (known != null) {
            return known;
        }
        // Unmapped categories use their first item as icon; an empty list falls back to the same
        // icon as "misc".
        return items.isEmpty() ? Items.field_221675_bZ : items.get(0).item;
    }

    /** Returns the category id for a given item, or {@code null} if missing. */
    public static String categoryOf(Map<String, List<ShopItem>> catalog, Item item) {
        for (Map.Entry<String, List<ShopItem>> e : catalog.entrySet()) {
            for (ShopItem si : e.getValue()) {
                if (si.item == item) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Adds (or overrides) a single item entry in the shop config's
     * {@code shopItems} list, priced in {@link Currency#MONEY}.
     *
     * <p>If an entry for the same item already exists, it is replaced (so rarity,
     * category or price can be updated by simply re-adding it).
     */
    public static void addOrUpdateManualItem(String category, Item item, Rarity rarity, double price) {
        addOrUpdateManualItem(category, item, rarity, price, Currency.MONEY);
    }

    public static void addOrUpdateManualItem(String category, Item item, Rarity rarity, double price, Currency currency) {
        // Items without a registry id cannot be written to config, so the call does nothing and
        // the cache is left as is.
        ResourceLocation id = item.getRegistryName();
        if (id == null) {
            return;
        }
        List<String> current = new ArrayList<>(LegendJobsConfig.shopItems.get());
        // Remove any existing entry for this exact item (matched by registry id in the second column)
        current.removeIf(line -> {
            String[] p = line.split("\\|");
            return p.length >= 2 && p[1].trim().equalsIgnoreCase(id.toString());
        });
        // Example: "tools|minecraft:stone|COMMON|12.5|MONEY"; the price is written via Double
        // string form, so 12 becomes "12.0".
        current.add(category.toLowerCase().trim() + "|" + id + "|" + rarity.name() + "|" + price
                + "|" + currency.name());
        LegendJobsConfig.shopItems.set(current);

        // If this item was previously hidden, un-hide it — re-adding it
        // explicitly opts back in.
        List<String> hidden = new ArrayList<>(LegendJobsConfig.shopHiddenItems.get());
        if (hidden.removeIf(h -> h.trim().equalsIgnoreCase(id.toString()))) {
            LegendJobsConfig.shopHiddenItems.set(hidden);
        }

        // Cache is cleared after the config writes so the next load() sees the new lines.
        invalidate();
    }

    /** Adds a hidden item id to the config — affects both auto-detected items and manual entries. */
    public static void hideItem(Item item) {
        ResourceLocation id = item.getRegistryName();
        if (id == null) {
            return;
        }
        List<String> hidden = new ArrayList<>(LegendJobsConfig.shopHiddenItems.get());
        // Exact-string duplicate check; a differently-cased or padded existing entry will not
        // prevent a second one.
        if (!hidden.contains(id.toString())) {
            hidden.add(id.toString());
            LegendJobsConfig.shopHiddenItems.set(hidden);
        }
        invalidate();
    }

    /** Adds a category id to the hidden list AND removes any matching entries from shop_items. */
    public static void hideCategory(String category) {
        String c = category.toLowerCase().trim();
        List<String> hidden = new ArrayList<>(LegendJobsConfig.shopHiddenCategories.get());
        if (!hidden.contains(c)) {
            hidden.add(c);
            LegendJobsConfig.shopHiddenCategories.set(hidden);
        }
        List<String> items = new ArrayList<>(LegendJobsConfig.shopItems.get());
        // Matches the category prefix case-insensitively but without trimming, so lines with
        // spaces before the first "|" are kept.
        boolean changed = items.removeIf(line -> line.toLowerCase().startsWith(c + "|"));
        if (changed) {
            LegendJobsConfig.shopItems.set(items);
        }
        invalidate();
    }

    public static void unhideCategory(String category) {
        String c = category.toLowerCase().trim();
        List<String> hidden = new ArrayList<>(LegendJobsConfig.shopHiddenCategories.get());
        if (hidden.removeIf(h -> h.trim().equalsIgnoreCase(c))) {
            LegendJobsConfig.shopHiddenCategories.set(hidden);
        }
        invalidate();
    }

    /** Resolves a {@link ShopItem} purely by registry id. */
    public static ShopItem findById(Map<String, List<ShopItem>> catalog, ResourceLocation id) {
        for (List<ShopItem> items : catalog.values()) {
            for (ShopItem si : items) {
                // id.equals is called on the argument so items with a null registry name simply
                // never match.
                if (id.equals(si.item.getRegistryName())) {
                    return si;
                }
            }
        }
        return null;
    }

    /** Returns all items across categories whose registry path or display name contains the query. */
    public static List<ShopItem> search(Map<String, List<ShopItem>> catalog, String query) {
        String needle = query.toLowerCase().trim();
        List<ShopItem> results = new ArrayList<>();
        for (List<ShopItem> items : catalog.values()) {
            for (ShopItem si : items) {
                // Only the path part of the id is searched, so a query containing the namespace or
                // ":" never matches by id.
                String id = si.item.getRegistryName() != null ? si.item.getRegistryName().func_110623_a() : "";
                String name = si.item.func_200296_o().getString().toLowerCase();
                // An empty query matches every item, since every string contains "".
                if (id.contains(needle) || name.contains(needle)) {
                    results.add(si);
                }
            }
        }
        return results;
    }
}
