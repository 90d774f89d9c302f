/*
 * Pays for breaking and placing blocks, classifying each block by its registry id string or its
 * class and calling JobsManager.reward. Breaking checks ore, then log, then terrain, so the first
 * match decides the job. Placing pays the builder for most blocks. It routes Blocks.field_150335_W
 * to the miner instead and skips ore, terrain and planting blocks.
 */
package com.obdato.legendjobs.events;

import com.obdato.legendjobs.jobs.JobActionType;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.jobs.JobsManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.BushBlock;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.NetherWartBlock;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Miner, Woodcutter, Digger, Builder. */
@Mod.EventBusSubscriber(modid = "legendjobs")
public class GatheringBuildEvents {

    /**
     * Ids must match exactly: "grass_block" pays the digger, while an id such as "grass" does not.
     */
    private static final Set<String> TERRAIN_BLOCKS = new HashSet<>(Arrays.asList(
            "dirt", "grass_block", "sand", "red_sand", "gravel",
            "clay", "netherrack", "soul_sand", "soul_soil",
            "mycelium", "podzol", "coarse_dirt"
    ));

    /**
     * Uses a substring match on the id, so "iron_ore" matches, as does any id that merely contains
     * "ore".
     */
    private static boolean isOre(Block b) {
        return Registry.field_212618_g.func_177774_c(b).func_110623_a().contains("ore");
    }

    private static boolean isLog(Block b) {
        String id = Registry.field_212618_g.func_177774_c(b).func_110623_a();
        // Stripped and unstripped logs, stems, wood and hyphae all match by suffix; melon and
        // pumpkin stems are plants (bushes), not wood.
        return id.endsWith("_log") || (id.endsWith("_stem") && !(b instanceof BushBlock))
                || id.endsWith("_wood") || id.endsWith("_hyphae");
    }

    private static boolean isTerrain(Block b) {
        return TERRAIN_BLOCKS.contains(Registry.field_212618_g.func_177774_c(b).func_110623_a());
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getPlayer();
        if (!JobsManager.hasAnyJob(p)) return;

        Block b = event.getState().func_177230_c();

        // A block that matches several tests pays only for the first one, so an id that contains
        // "ore" and ends in "_log" pays the miner.
        if (isOre(b)) {
            JobsManager.reward(p, JobType.MINER, JobActionType.BREAK_ORE);
        } else if (isLog(b)) {
            JobsManager.reward(p, JobType.WOODCUTTER, JobActionType.BREAK_LOG);
        } else if (isTerrain(b)) {
            JobsManager.reward(p, JobType.DIGGER, JobActionType.BREAK_TERRAIN);
        }
    }

    @SubscribeEvent
    public static void onEntityPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getEntity();
        if (!JobsManager.hasAnyJob(p)) return;

        Block placed = event.getState().func_177230_c();

        // This block pays the miner and returns, so it never also pays the builder.
        if (placed == Blocks.field_150335_W) {
            JobsManager.reward(p, JobType.MINER, JobActionType.USE_TNT);
            return;
        }
        // Placing an ore or terrain block pays nothing.
        if (isOre(placed) || isTerrain(placed)) return;

        String id = Registry.field_212618_g.func_177774_c(placed).func_110623_a();
        // Planting-related placements (saplings, crop blocks such as wheat or nether wart) are
        // excluded, since planting pays through right-click instead.
        if (id.contains("sapling") || id.contains("crop") || id.contains("seed")
                || placed instanceof CropsBlock || placed instanceof NetherWartBlock) return;

        // Reached only after all the exclusions; for example, placing wheat is stopped by the
        // CropsBlock test even though its id contains none of the three substrings.
        JobsManager.reward(p, JobType.BUILDER, JobActionType.PLACE_BLOCK);
    }
}
