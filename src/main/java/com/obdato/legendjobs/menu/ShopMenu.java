/*
 * Runs a 3×9 chest-style shop on the server: the grid shows either one icon per category or one
 * page of a category's items, and clicks on it open categories, buy items or, in admin mode, hide
 * them. On the server the constructor loads the catalog and draws the category page. Each render
 * clears the grid and both slot maps, refills them, resyncs the slots and sends an SShopSyncPacket
 * with the category name and page numbers. currentCategory, currentPage and totalPages are shared
 * by the render methods, the page methods called from CShopActionPacket and the click handler. On
 * the client the catalog stays null and clicks do nothing.
 */
package com.obdato.legendjobs.menu;

import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.economy.EconomyAPI;
import com.obdato.legendjobs.network.NetworkHandler;
import com.obdato.legendjobs.network.SShopSyncPacket;
import com.obdato.legendjobs.shop.Currency;
import com.obdato.legendjobs.shop.ShopCatalog;
import com.obdato.legendjobs.shop.ShopItem;
import com.obdato.legendjobs.sound.LegendSounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Paginated (27 per page) shop menu synced via SShopSyncPacket.
 */
public class ShopMenu extends Container {

    /**
     * Pixel position of the top-left grid slot; each slot sits 18 pixels further right per column
     * and down per row, so slot 10 (row 1, column 1) is at 29, 40.
     */
    public static final int GRID_X = 11;
    public static final int GRID_Y = 22;

    private static final int SHOP_ROWS = 3;
    private static final int SHOP_SLOTS = SHOP_ROWS * 9; // 27
    private static final int ITEMS_START = 0;
    /**
     * Last grid index, 26; the grid is the only set of slots added, so click slot ids 0 to 26 are
     * exactly the grid.
     */
    private static final int ITEMS_END = ITEMS_START + SHOP_SLOTS - 1;
    /**
     * A page holds exactly as many items as the grid has slots.
     */
    private static final int ITEMS_PER_PAGE = SHOP_SLOTS;
    private static final int BUY_QUANTITY_NORMAL = 1;
    /**
     * Shift-click quantity; a plain click or a non-admin right-click buys BUY_QUANTITY_NORMAL.
     */
    private static final int BUY_QUANTITY_SHIFT = 8;

    private final PlayerEntity player;
    private final Inventory shopInventory;
    /**
     * Adds the delete and remove lore lines and turns right-click into hiding categories or items.
     */
    private final boolean adminMode;

    // null = category selection page, non-null = inside a category.
    private String currentCategory = null;
    /**
     * Zero-based page inside currentCategory; renderCategoryPage clamps it into 0 to totalPages -
     * 1.
     */
    private int currentPage = 0;
    private int totalPages = 1;

    /**
     * Maps each category name to its items; it is loaded only on the server and reloaded only by
     * refreshCatalog, and categoryOrder is its key order used to lay out the main page.
     */
    private Map<String, List<ShopItem>> catalog;
    private List<String> categoryOrder;

    /**
     * Maps each grid slot to what is drawn there; a render fills just one of these maps and
     * clearSlots empties both, so the click handler only finds what is on screen.
     */
    private final Map<Integer, ShopItem> slotToItem = new LinkedHashMap<>();
    private final Map<Integer, String> slotToCategory = new LinkedHashMap<>();

    public ShopMenu(int id, PlayerInventory playerInv) {
        this(id, playerInv, false);
    }

    public ShopMenu(int id, PlayerInventory playerInv, boolean adminMode) {
        super(ModContainerTypes.SHOP_MENU.get(), id);
        this.player = playerInv.field_70458_d;
        this.adminMode = adminMode;
        this.shopInventory = new Inventory(SHOP_SLOTS);

        // Only the chest grid is a real menu slot
        for (int row = 0; row < SHOP_ROWS; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Index col + row * 9 runs 0 to 26 left to right, top to bottom, the same keys the
                // slot maps use.
                func_75146_a(new Slot(shopInventory, col + row * 9, GRID_X + col * 18, GRID_Y + row * 18));
            }
        }

        // Server-only: load catalog and render the category page.
        if (!playerInv.field_70458_d.field_70170_p.field_72995_K) {
            this.catalog = ShopCatalog.load();
            this.categoryOrder = new ArrayList<>(catalog.keySet());
            renderMainPage();
            LegendSounds.playGuiOpen(player);
        }
    }

    private void sendSync() {
        // Packets go only to a server-side player; on the client there is no one to send to.
        if (!(player instanceof ServerPlayerEntity)) return;

        boolean inCategory = currentCategory != null;
        // The main page sends an empty category name.
        String categoryDisplay = inCategory ? capitalize(currentCategory) : "";

        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
                new SShopSyncPacket(inCategory, categoryDisplay, currentPage, totalPages)
        );
    }

    public void backToCategories() {
        // Works from any page, since renderMainPage itself resets currentCategory to null.
        renderMainPage();
    }

    public void prevPage() {
        // Ignored on the main page and on the first page, so currentPage never drops below zero
        // here.
        if (currentCategory == null) return;
        if (currentPage <= 0) return;
        currentPage--;
        renderCategoryPage();
    }

    public void nextPage() {
        if (currentCategory == null) return;
        // With totalPages 2, only page 0 can move forward.
        if (currentPage >= totalPages - 1) return;
        currentPage++;
        renderCategoryPage();
    }

    public boolean isAdminMode() {
        return adminMode;
    }

    private void clearSlots() {
        // Every slot is emptied first, so a shorter page or category list leaves no old icons
        // behind.
        for (int i = 0; i < SHOP_SLOTS; i++) {
            shopInventory.func_70299_a(i, ItemStack.field_190927_a);
        }
        slotToItem.clear();
        slotToCategory.clear();
    }

    // ── Main page: one icon per category ─────────────────────────────────────

    private void renderMainPage() {
        currentCategory = null;
        clearSlots();

        int slot = 0;
        for (String catName : categoryOrder) {
            // Only the first 27 categories get a slot; any after that are not shown.
            if (slot > ITEMS_END) break;

            List<ShopItem> items = catalog.get(catName);
            ItemStack icon = new ItemStack(ShopCatalog.categoryIcon(catName, items));
            icon.func_200302_a(new StringTextComponent(TextFormatting.GOLD + "" + TextFormatting.BOLD + capitalize(catName)));

            List<String> lore = new ArrayList<>();
            lore.add(TextFormatting.GRAY + "" + items.size() + " item(s) for sale");
            lore.add(TextFormatting.GREEN + "Click to browse");
            if (adminMode) {
                lore.add(TextFormatting.RED + "Right-click to delete category");
                lore.add(TextFormatting.YELLOW + "/shop admin addheld <category> to add items");
            }
            setLore(icon, lore);

            shopInventory.func_70299_a(slot, icon);
            // Remembers the category so a click on this slot can open or delete it.
            slotToCategory.put(slot, catName);
            slot++;
        }

        // Slot contents are set before the resync and the packet, so the client gets the new icons
        // together with the new page text.
        shopInventory.func_70296_d();
        func_75142_b(); // force resync of the grid slots
        sendSync();
    }

    // ── Inside a category: paginated item listing ────────────────────────────

    private void openCategory(String catName) {
        this.currentCategory = catName;
        // A newly opened category always starts at its first page.
        this.currentPage = 0;
        renderCategoryPage();
    }

    private void renderCategoryPage() {
        clearSlots();
        // A category missing after a reload renders as an empty page.
        List<ShopItem> items = catalog.getOrDefault(currentCategory, Collections.emptyList());

        // For example, 30 items give ceil(30 / 27) = 2 pages; 0 items still give 1, so the page
        // count is never zero.
        totalPages = Math.max(1, (int) Math.ceil(items.size() / (double) ITEMS_PER_PAGE));
        // Handles shrinking lists: if the only item on page 1 of 28 is removed, 27 items give one
        // page and currentPage falls back to 0.
        if (currentPage >= totalPages) currentPage = totalPages - 1;
        if (currentPage < 0) currentPage = 0;

        // On page 1 of 30 items, start is 27 and end is 30, so items 27 to 29 fill slots 0 to 2.
        int start = currentPage * ITEMS_PER_PAGE;
        int end = Math.min(items.size(), start + ITEMS_PER_PAGE);

        int slot = 0;
        for (int i = start; i < end; i++) {
            shopInventory.func_70299_a(slot, buildItemStack(items.get(i)));
            slotToItem.put(slot, items.get(i));
            slot++;
        }

        shopInventory.func_70296_d();
        func_75142_b(); // force resync of the grid slots
        sendSync();
    }

    private ItemStack buildItemStack(ShopItem shopItem) {
        ItemStack icon = new ItemStack(shopItem.item);
        ITextComponent baseName = icon.func_200301_q();
        // Keeps the item's own display name and prefixes it with the rarity colour.
        icon.func_200302_a(new StringTextComponent(shopItem.rarity.color() + baseName.getString()));

        List<String> lore = new ArrayList<>(Arrays.asList(
                shopItem.rarity.color() + capitalize(shopItem.rarity.name()),
                TextFormatting.GREEN + "Buy price: " + shopItem.currency.format(shopItem.buyPrice()))
        );
        // The sell line needs both the config switch and the money currency; other currencies show
        // only the buy price.
        if (LegendJobsConfig.shopSellEnabled.get() && shopItem.currency == Currency.MONEY) {
            lore.add(TextFormatting.YELLOW + "Sell price: " + EconomyAPI.format(shopItem.sellPrice()) + " each");
        }
        // Empty lore line separating the prices from the click instructions.
        lore.add("");
        lore.add(TextFormatting.GRAY + "Click: buy " + BUY_QUANTITY_NORMAL);
        lore.add(TextFormatting.GRAY + "Shift-click: buy " + BUY_QUANTITY_SHIFT);
        if (adminMode) {
            lore.add(TextFormatting.RED + "Right-click: remove from shop");
        }
        setLore(icon, lore);
        return icon;
    }

    // ── Click handler ────────────────────────────────────────────────────────

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, PlayerEntity playerIn) {
        boolean isShopSlot = slotId >= ITEMS_START && slotId <= ITEMS_END;
        // A right-click is a PICKUP with dragType 1, a shift-click is QUICK_MOVE; outside admin
        // mode a right-click acts like a normal click.
        boolean isRightClick = clickTypeIn == ClickType.PICKUP && dragType == 1;
        boolean isShiftClick = clickTypeIn == ClickType.QUICK_MOVE;

        // Every path returns an empty stack, so the icons in the grid are never picked up or
        // moved.
        if (!isShopSlot) return ItemStack.field_190927_a;
        // Client prediction must not mutate/buy/filter items before server sync.
        if (playerIn.field_70170_p.field_72995_K) return ItemStack.field_190927_a;

        // On the main page a click can only open or delete a category; empty slots have no mapping
        // and do nothing.
        if (currentCategory == null) {
            String catName = slotToCategory.get(slotId);
            if (catName != null) {
                if (adminMode && isRightClick) {
                    // The category is hidden, the catalog reloaded and the page redrawn, so the
                    // icon disappears at once.
                    ShopCatalog.hideCategory(catName);
                    player.func_145747_a(new StringTextComponent(TextFormatting.RED + "Deleted category '" + catName + "'."),
                            player.func_110124_au());
                    refreshCatalog();
                    renderMainPage();
                } else {
                    openCategory(catName);
                }
            }
            return ItemStack.field_190927_a;
        }

        // On a category page, empty slots map to null and are ignored.
        ShopItem shopItem = slotToItem.get(slotId);
        if (shopItem != null) {
            if (adminMode && isRightClick) {
                ShopCatalog.hideItem(shopItem.item);
                player.func_145747_a(new StringTextComponent(TextFormatting.RED + "Removed " + shopItem.item.func_200296_o().getString() + " from the shop."),
                        player.func_110124_au());
                refreshCatalog();
                // Re-rendering after the reload keeps the current page, clamped if the removal
                // made the category shorter.
                renderCategoryPage();
            } else {
                int buyAmount = isShiftClick ? BUY_QUANTITY_SHIFT : BUY_QUANTITY_NORMAL;
                buy(shopItem, buyAmount);
            }
        }

        return ItemStack.field_190927_a;
    }

    private void refreshCatalog() {
        this.catalog = ShopCatalog.load();
        // categoryOrder is rebuilt too, so the main page layout follows the reloaded keys.
        this.categoryOrder = new ArrayList<>(catalog.keySet());
    }

    /**
     * Checks the balance, then gives the items, and takes payment only if the whole stack fit; a
     * full or partly full inventory charges nothing and gets none of the items.
     */
    private void buy(ShopItem shopItem, int quantity) {
        if (!(player instanceof ServerPlayerEntity)) return;

        // For example, a buy price of 2.5 with a shift-click gives 2.5 × 8 = 20.0.
        double totalPrice = shopItem.buyPrice() * quantity;

        // Balance is checked before any items are given, so a player short of funds gets nothing.
        if (!EconomyAPI.hasEnough(player, shopItem.currency, totalPrice)) {
            player.func_145747_a(
                    new StringTextComponent(TextFormatting.RED + "You don't have enough " + shopItem.currency.pluralNoun() + " for that."),
                    player.func_110124_au());
            return;
        }

        ItemStack toGive = new ItemStack(shopItem.item, quantity);
        boolean added = player.field_71071_by.func_70441_a(toGive);
        // The stack is charged only when every item was added, meaning the insert succeeded and
        // left the stack empty; otherwise the part that did fit is taken back, so nothing is given.
        if (!added || !toGive.func_190926_b()) {
            // Count that did fit; buying 8 when only 5 fit leaves 3 in toGive, so given is 5.
            int given = quantity - toGive.func_190916_E();
            for (ItemStack stack : player.field_71071_by.field_70462_a) {
                // Only stacks of the bought item lose count, each at most its own size, until
                // given reaches zero.
                int back = stack.func_77973_b() == shopItem.item ? Math.min(given, stack.func_190916_E()) : 0;
                stack.func_190918_g(back);
                given -= back;
            }
            player.func_145747_a(new StringTextComponent(TextFormatting.RED + "Your inventory is full."),
                    player.func_110124_au());
            return;
        }

        // Payment comes only after the whole stack was added.
        EconomyAPI.removeBalance(player, shopItem.currency, totalPrice);
        player.func_145747_a(
                new StringTextComponent(TextFormatting.GREEN + "Bought " + quantity + "x " + shopItem.item.func_200296_o().getString()
                        + TextFormatting.GRAY + " for " + shopItem.currency.format(totalPrice)),
                player.func_110124_au());
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        // Returns true for any player in any state.
        return true;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private static void setLore(ItemStack stack, List<String> lines) {
        // Lore lives in the stack's "display" compound, which this call returns.
        CompoundNBT display = stack.func_190925_c("display");
        ListNBT loreList = new ListNBT();
        for (String line : lines) {
            // Each line is wrapped in a text component, serialized by ITextComponent.Serializer
            // and stored as a string tag.
            loreList.add(StringNBT.func_229705_a_(
                    ITextComponent.Serializer.func_150696_a(new StringTextComponent(line))));
        }
        // Replaces any lore list the stack already had.
        display.func_218657_a("Lore", loreList);
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        // Upper-cases the first letter and lower-cases the rest, so "fARMING" becomes "Farming";
        // null or empty input is returned unchanged.
        return Character.toUpperCase(s.charAt(0)) + s.substring(1).toLowerCase();
    }
}
