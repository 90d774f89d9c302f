/*
 * Drives ShopMenu to check buying and admin hiding. It covers what a purchase charges and in which
 * currency, and shows that a purchase the inventory can't fully hold charges nothing. It also
 * shows that only an admin's right-click removes items or categories. The helpers turn a category
 * name or an item into a slot index from ShopCatalog.load(). That relies on the menu listing
 * categories in the map's key order and a category's items in list order from slot 0. Each slot's
 * content is read back through the player's open container.
 */
package com.obdato.legendjobs.menu;

import com.obdato.legendjobs.TestHost;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.economy.EconomyAPI;
import com.obdato.legendjobs.shop.ShopCatalog;
import com.obdato.legendjobs.shop.ShopCatalogTest;
import com.obdato.legendjobs.shop.ShopItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ShopMenuTest {

    private static Item item(String id) {
        // Looks up by full registry id, such as minecraft:netherite_ingot.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private static int categorySlot(String category) {
        // The category's position among the loaded catalog keys, used as its slot on the category
        // page; -1 when it is hidden or absent.
        return new ArrayList<>(ShopCatalog.load().keySet()).indexOf(category);
    }

    private static int itemSlot(String category, Item item) {
        List<ShopItem> items = ShopCatalog.load().get(category);
        for (int i = 0; i < items.size(); i++) {
            // Compares by identity, since each registered item is a single instance.
            if (items.get(i).item == item) {
                return i;
            }
        }
        // Failing here names the missing item instead of clicking a wrong slot.
        throw new AssertionError(item + " not in " + category);
    }

    /** Opens the shop (admin or not) inside the category holding the item; gives the item's slot. */
    private static int open(boolean admin, String category, Item item) {
        // Clicking the category's slot enters it; the returned slot assumes the item is on that
        // category's first page.
        TestHost.run(admin ? "/shop admin" : "/shop", "click " + categorySlot(category));
        return itemSlot(category, item);
    }

    private static int count(PlayerEntity player, Item item) {
        int n = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            n += stack.func_77973_b() == item ? stack.func_190916_E() : 0;
        }
        return n;
    }

    private static Item shown(PlayerEntity player, int slot) {
        return player.field_71070_bA.func_75139_a(slot).func_75211_c().func_77973_b();
    }

    @Test
    void buyChargesPriceTimesQuantityInTheItemsCurrencyAndRefusesShortFunds() {
        // shopBuyMultiplier 2.0 doubles buy prices, so bread's lore shows $20.00.
        TestHost.withConfig(LegendJobsConfig.shopBuyMultiplier, 2.0, () -> {
            ServerPlayerEntity player = TestHost.join("Buyer", false);
            Item bread = Items.field_151025_P;
            int slot = open(false, "food", bread);
            String lore = player.field_71070_bA.func_75139_a(slot).func_75211_c().func_82840_a().stream()
                    .map(ITextComponent::getString).reduce("", String::concat);
            assertTrue(lore.contains("Buy price: $20.00"), lore);
            EconomyAPI.setBalance(player, 180);
            // 8 x 10 x 2 = 160
            assertTrue(TestHost.run("click " + slot + " shift").contains("Bought 8x Bread"));
            assertEquals(20, EconomyAPI.getBalance(player), 1e-9);
            assertEquals(8, count(player, bread));
            // A second batch costs 160 against a balance of 20, so it is refused with nothing
            // taken or given.
            String refused = TestHost.run("click " + slot + " shift");
            assertTrue(refused.contains("You don't have enough money for that."), refused);
            assertEquals(20, EconomyAPI.getBalance(player), 1e-9);
            assertEquals(8, count(player, bread));
            // A plain click buys one for $20.00, using up the balance exactly.
            TestHost.run("click " + slot);
            assertEquals(0, EconomyAPI.getBalance(player), 1e-9);
            assertEquals(9, count(player, bread));

            // A coin item costs its coin price, without the money multiplier.
            Item ingot = item("minecraft:netherite_ingot");
            // Closes the food page so open can run /shop afresh for the misc category.
            TestHost.run("close");
            slot = open(false, "misc", ingot);
            EconomyAPI.setDiamondCoins(player, 3);
            // The ingot costs 4 Diamond Coins, so 3 is refused with a message naming that
            // currency.
            refused = TestHost.run("click " + slot);
            assertTrue(refused.contains("You don't have enough Diamond Coins for that."), refused);
            EconomyAPI.setDiamondCoins(player, 4);
            TestHost.run("click " + slot);
            assertEquals(0, EconomyAPI.getDiamondCoins(player));
            assertEquals(1, count(player, ingot));
            // Money is untouched by a coin purchase.
            assertEquals(0, EconomyAPI.getBalance(player), 1e-9);
        });
    }

    @Test
    void aFullOrPartlyFullInventoryChargesNothing() {
        ServerPlayerEntity player = TestHost.join("Hoarder", false);
        List<ItemStack> main = player.field_71071_by.field_70462_a;
        for (int i = 0; i < main.size(); i++) {
            // Every main slot holds a full stack of another item, so no bread can fit anywhere.
            main.set(i, new ItemStack(Items.field_151121_aF, 64));
        }
        EconomyAPI.setBalance(player, 100);
        Item bread = Items.field_151025_P;
        int slot = open(false, "food", bread);
        String out = TestHost.run("click " + slot);
        assertTrue(out.contains("Your inventory is full."), out);
        // The refusal comes before any charge.
        assertEquals(100, EconomyAPI.getBalance(player), 1e-9);
        assertEquals(0, count(player, bread));

        // Room for 4 of the 8: still no charge, and the 4 that fitted are taken back.
        main.set(0, new ItemStack(bread, 60));
        out = TestHost.run("click " + slot + " shift");
        assertTrue(out.contains("Your inventory is full."), out);
        assertEquals(100, EconomyAPI.getBalance(player), 1e-9);
        // Exactly 60 left shows the partly added bread was removed again.
        assertEquals(60, count(player, bread));
    }

    @Test
    void onlyAnAdminRightClickHidesItemsAndCategories() {
        // Works on copies of all three shop lists so the hides below don't outlast the test.
        ShopCatalogTest.withShopLists(new ArrayList<>(LegendJobsConfig.shopItems.get()),
                new ArrayList<>(LegendJobsConfig.shopHiddenCategories.get()),
                new ArrayList<>(LegendJobsConfig.shopHiddenItems.get()), () -> {
                    Item bow = Items.field_151031_f;
                    ServerPlayerEntity player = TestHost.join("Shopper", false);
                    int slot = open(false, "weapons", bow);
                    // A non-admin right-clicks the bow, closes, reopens and right-clicks the
                    // weapons category; neither click hides anything.
                    TestHost.run("click " + slot + " right", "close", "/shop",
                            "click " + categorySlot("weapons") + " right");
                    // The category right-click opened weapons again, so the bow is back in its
                    // slot.
                    assertEquals(bow, shown(player, slot), "a plain right-click opens the category");
                    assertTrue(ShopCatalog.load().containsKey("weapons"));
                    assertFalse(LegendJobsConfig.shopHiddenItems.get().contains("minecraft:bow"));

                    // The flagged player opens the admin menu and becomes the player read by
                    // shown.
                    ServerPlayerEntity admin = TestHost.join("Admin", true);
                    slot = open(true, "weapons", bow);
                    assertTrue(TestHost.run("click " + slot + " right").contains("Removed Bow from the shop."));
                    assertTrue(LegendJobsConfig.shopHiddenItems.get().contains("minecraft:bow"));
                    // Hiding redraws the page, so the bow's old slot now holds something else.
                    assertNotEquals(bow, shown(admin, slot), "the page is redrawn without it");

                    ((ShopMenu) admin.field_71070_bA).backToCategories();
                    // The weapons slot is computed on the category page, where the catalog still
                    // lists weapons until this right-click.
                    int weapons = categorySlot("weapons");
                    TestHost.run("click " + weapons + " right");
                    assertTrue(LegendJobsConfig.shopHiddenCategories.get().contains("weapons"));
                    assertFalse(ShopCatalog.load().containsKey("weapons"));
                    List<String> icons = new ArrayList<>();
                    // All 27 slots of the category page are read, and none may still show a
                    // Weapons icon.
                    for (int i = 0; i < 27; i++) {
                        icons.add(admin.field_71070_bA.func_75139_a(i).func_75211_c().func_200301_q().getString());
                    }
                    assertTrue(icons.stream().noneMatch(n -> n.endsWith("Weapons")), icons.toString());
                });
    }
}
