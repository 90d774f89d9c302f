package com.obdato.legendjobs.shop;

import com.obdato.legendjobs.config.LegendJobsConfig;

import net.minecraft.item.Item;

/**
 * One entry in the shop catalog: a single item with a rarity and a price.
 */
public class ShopItem {
    public final String category;
    public final Item item;
    public final Rarity rarity;
    /** A negative override means "use the default price for this item's rarity". */
    public final double priceOverride;
    /** Which balance this item is bought and sold with — defaults to {@link Currency#MONEY}. */
    public final Currency currency;

    public ShopItem(String category, Item item, Rarity rarity, double priceOverride) {
        this(category, item, rarity, priceOverride, Currency.MONEY);
    }

    public ShopItem(String category, Item item, Rarity rarity, double priceOverride, Currency currency) {
        this.category = category;
        this.item = item;
        this.rarity = rarity;
        this.priceOverride = priceOverride;
        this.currency = currency;
    }

    public double price() {
        // Zero counts as an explicit override, so an item can be priced free; only negative values
        // defer to the rarity default.
        return priceOverride >= 0D ? priceOverride : rarity.defaultPrice();
    }

    /** Price of one unit when buying; the shop buy multiplier only applies to money items. */
    public double buyPrice() {
        return price() * (currency == Currency.MONEY ? LegendJobsConfig.shopBuyMultiplier.get() : 1.0);
    }

    /** Price paid back to the player when selling one unit of this item. */
    public double sellPrice() {
        // Example: price 20 with a 0.5 multiplier sells for 10; the multiplier is read from config
        // on each call.
        return price() * LegendJobsConfig.shopSellMultiplier.get();
    }
}
