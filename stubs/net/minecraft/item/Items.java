// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.item;

import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items that the mod, its config defaults, the shop's categories and the jobs name,
 * registered in the Forge item registry.
 */
public class Items {
    /** Read first, so the vanilla blocks exist before their items are made. */
    private static final Block FIRST_BLOCK = Blocks.field_150335_W;

    public static final Item field_190931_a = register("air", Item::new, props());
    public static final Item field_151134_bR = register("enchanted_book", Item::new, props().func_200917_a(1));
    public static final Item field_151068_bn = register("potion", PotionItem::new, props().func_200917_a(1));
    /**
     * Pickaxes are plain ToolItem in this stub, where Minecraft uses PickaxeItem, and the shovels
     * registered as ToolItem are ShovelItem there.
     */
    public static final Item field_151046_w = register("diamond_pickaxe", ToolItem::new, props().func_200917_a(1));
    public static final Item field_151111_aL = register("compass", Item::new, props());
    public static final Item field_221824_dv = block("enchanting_table");
    public static final Item field_151031_f = register("bow", BowItem::new, props().func_200917_a(1));
    public static final Item field_151019_K = register("iron_hoe", HoeItem::new, props().func_200917_a(1));
    public static final Item field_151036_c = register("iron_axe", AxeItem::new, props().func_200917_a(1));
    public static final Item field_221647_bL = block("bricks");
    public static final Item field_151037_a = register("iron_shovel", ToolItem::new, props().func_200917_a(1));
    public static final Item field_221734_cc = block("crafting_table");
    public static final Item field_151112_aM = register("fishing_rod", FishingRodItem::new, props().func_200917_a(1));
    public static final Item field_151040_l = register("iron_sword", SwordItem::new, props().func_200917_a(1));
    public static final Item field_222088_mr = block("brewing_stand");
    public static final Item field_151121_aF = register("paper", Item::new, props());
    public static final Item field_221581_i = block("grass_block");
    public static final Item field_151025_P = register("bread", Item::new, props().func_221540_a());
    public static final Item field_151035_b = register("iron_pickaxe", ToolItem::new, props().func_200917_a(1));
    public static final Item field_221675_bZ = block("chest");

    static {
        for (String id : new String[]{"tnt", "diamond_ore", "iron_ore", "coal_ore", "gold_ore", "emerald_ore",
                "ancient_debris", "oak_log", "birch_log", "stripped_oak_log", "dirt", "sand", "gravel", "clay",
                "netherrack", "stone", "cobblestone", "oak_planks", "glass", "diamond_block", "emerald_block",
                "iron_block", "gold_block", "netherite_block", "obsidian", "bedrock", "beacon", "conduit",
                "dragon_egg", "command_block", "oak_sapling", "birch_sapling", "melon", "pumpkin"}) {
            block(id);
        }
        blockNamed("wheat_seeds", "wheat", props());
        blockNamed("beetroot_seeds", "beetroots", props());
        blockNamed("carrot", "carrots", props().func_221540_a());
        blockNamed("potato", "potatoes", props().func_221540_a());
        blockNamed("nether_wart", "nether_wart", props());
        for (String id : new String[]{"wooden_sword", "stone_sword", "golden_sword", "diamond_sword", "netherite_sword"}) {
            register(id, SwordItem::new, props().func_200917_a(1));
        }
        for (String id : new String[]{"stone_pickaxe", "golden_pickaxe", "netherite_pickaxe", "diamond_shovel",
                "netherite_shovel"}) {
            register(id, ToolItem::new, props().func_200917_a(1));
        }
        for (String id : new String[]{"diamond_axe", "netherite_axe"}) {
            register(id, AxeItem::new, props().func_200917_a(1));
        }
        for (String id : new String[]{"diamond_hoe", "netherite_hoe"}) {
            register(id, HoeItem::new, props().func_200917_a(1));
        }
        for (String id : new String[]{"iron_helmet", "iron_chestplate", "diamond_chestplate", "leather_boots",
                "netherite_helmet", "netherite_chestplate", "netherite_leggings", "netherite_boots"}) {
            register(id, ArmorItem::new, props().func_200917_a(1));
        }
        register("crossbow", CrossbowItem::new, props().func_200917_a(1));
        register("trident", TridentItem::new, props().func_200917_a(1));
        register("shears", ShearsItem::new, props().func_200917_a(1));
        register("flint_and_steel", FlintAndSteelItem::new, props().func_200917_a(1));
        register("splash_potion", PotionItem::new, props().func_200917_a(1));
        for (String id : new String[]{"apple", "golden_apple", "enchanted_golden_apple", "cooked_beef", "cod",
                "salmon"}) {
            register(id, Item::new, props().func_221540_a());
        }
        for (String id : new String[]{"stick", "string", "iron_ingot", "gold_ingot", "diamond", "emerald",
                "glass_bottle", "blaze_powder", "netherite_scrap", "netherite_ingot", "totem_of_undying",
                "nether_star", "elytra", "shulker_shell", "heart_of_the_sea", "nautilus_shell", "zombie_spawn_egg",
                "debug_stick"}) {
            // These are all plain Item stacking to 64 here, whereas in Minecraft the totem of
            // undying and the elytra stack only to one, and the elytra, spawn egg and debug stick
            // have item classes of their own.
            register(id, Item::new, props());
        }
    }

    private Items() {
    }

    /**
     * Items here get default properties with no creative tab, unlike Minecraft, which puts each
     * vanilla item in a tab and gives each food its nutrition values.
     */
    private static Item.Properties props() {
        return new Item.Properties();
    }

    private static Item register(String id, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Item item = factory.apply(properties);
        item.setRegistryName(new ResourceLocation(id));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }

    /** The item form of a vanilla block of the same id. */
    private static Item block(String id) {
        return blockNamed(id, id, props());
    }

    private static Item blockNamed(String id, String blockId, Item.Properties properties) {
        Block block = Registry.field_212618_g.func_82594_a(new ResourceLocation(blockId));
        return register(id, p -> new BlockItem(block, p), properties);
    }
}
