// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

/** The vanilla blocks that the jobs and the shop name. */
public class Blocks {
    public static final Block field_150335_W = register("tnt", new Block());
    public static final Block field_150350_a = register("air", new Block());
    public static final Block field_150458_ak = register("farmland", new Block());

    static {
        for (String id : new String[]{"diamond_ore", "iron_ore", "coal_ore", "gold_ore", "redstone_ore", "emerald_ore",
                "lapis_ore", "nether_quartz_ore", "nether_gold_ore", "ancient_debris", "oak_log", "birch_log",
                "spruce_log", "stripped_oak_log", "oak_wood", "crimson_stem", "dirt", "grass_block", "sand",
                "red_sand", "gravel", "clay", "netherrack", "soul_sand", "podzol", "coarse_dirt", "stone",
                "cobblestone", "oak_planks", "bricks", "glass", "diamond_block", "emerald_block", "iron_block",
                "gold_block", "netherite_block", "obsidian", "bedrock", "chest", "crafting_table", "brewing_stand",
                "enchanting_table", "beacon", "conduit", "dragon_egg", "command_block"}) {
            register(id, new Block());
        }
        for (String id : new String[]{"wheat", "carrots", "potatoes", "beetroots"}) {
            // Beetroots get an age of 0 to 7 here, unlike Minecraft, where beetroots are ripe at
            // age 3.
            register(id, new CropsBlock());
        }
        for (String id : new String[]{"oak_sapling", "birch_sapling", "spruce_sapling"}) {
            register(id, new SaplingBlock());
        }
        for (String id : new String[]{"melon_stem", "pumpkin_stem", "attached_melon_stem", "attached_pumpkin_stem"}) {
            register(id, new BushBlock());
        }
        // Nether wart here can stand on any block, unlike Minecraft, where it needs soul sand
        // below.
        register("nether_wart", new NetherWartBlock());
        register("melon", new StemGrownBlock());
        register("pumpkin", new StemGrownBlock());
    }

    private Blocks() {
    }

    private static Block register(String id, Block block) {
        return Registry.func_218322_a(Registry.field_212618_g, new ResourceLocation(id), block);
    }
}
