/*
 * Awards job pay for kills, crop harvests and planting, using static handlers on the Forge event
 * bus for the "legendjobs" mod. Each handler first narrows the player to a ServerPlayerEntity and
 * returns early unless JobsManager.hasAnyJob is true for that player. It then classifies the dead
 * entity, broken block or held item and calls JobsManager.reward with one JobType and
 * JobActionType. The handlers share no state, so their order does not matter. A block break also
 * reaches GatheringBuildEvents.onBreak, which handles it separately.
 */
package com.obdato.legendjobs.events;

import com.obdato.legendjobs.jobs.JobActionType;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.jobs.JobsManager;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.NetherWartBlock;
import net.minecraft.block.SaplingBlock;
import net.minecraft.block.StemGrownBlock;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Hunter: mob/animal kills. Farmer/Woodcutter: crop harvest and planting. */
@Mod.EventBusSubscriber(modid = "legendjobs")
public class CombatFarmEvents {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only deaths whose source yields a ServerPlayerEntity from func_76346_g count; any other
        // result ends the handler.
        if (!(event.getSource().func_76346_g() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getSource().func_76346_g();
        if (!JobsManager.hasAnyJob(p)) return;

        LivingEntity dead = event.getEntityLiving();
        // IMob is tested before AnimalEntity, so an entity that is both pays KILL_MONSTER only; a
        // dead entity that is neither pays nothing.
        if (dead instanceof IMob) {
            JobsManager.reward(p, JobType.HUNTER, JobActionType.KILL_MONSTER);
        } else if (dead instanceof AnimalEntity) {
            JobsManager.reward(p, JobType.HUNTER, JobActionType.KILL_ANIMAL);
        }
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getPlayer();
        if (!JobsManager.hasAnyJob(p)) return;

        BlockState state = event.getState();
        Block block = state.func_177230_c();

        // Starts false, so any block outside the checked types, and StemGrownBlock as well, pays
        // nothing on break.
        boolean mature = false;
        if (block instanceof CropsBlock) {
            mature = ((CropsBlock) block).func_185525_y(state);
        } else if (block instanceof NetherWartBlock) {
            // Nether wart counts as mature once its func_177229_b property value is 3 or more.
            mature = state.func_177229_b(NetherWartBlock.field_176486_a) >= 3;
        } else if (block instanceof StemGrownBlock) {
            mature = false;
        }

        if (mature) {
            JobsManager.reward(p, JobType.FARMER, JobActionType.HARVEST_CROP);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(
            PlayerInteractEvent.RightClickBlock event) {
        // Fires on every right-click with the item, before the item plants anything.
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getPlayer();
        if (!JobsManager.hasAnyJob(p)) return;

        ItemStack held = event.getItemStack();
        Item item = held.func_77973_b();
        // Seeds count only when their item is a BlockItem for a CropsBlock; saplings pay the
        // woodcutter instead. Only a click that plants pays: the space on the clicked face must be
        // free and the plant able to stand there.
        if (item instanceof BlockItem) {
            Block b = ((BlockItem) item).func_179223_d();
            BlockPos target = event.getPos().func_177972_a(event.getFace());
            // Both checks must pass before any pay: a false result from func_175623_d at the
            // target, or from func_196955_c on the block's default state, ends the handler.
            if (!event.getWorld().func_175623_d(target)
                    || !b.func_176223_P().func_196955_c(event.getWorld(), target)) return;
            if (b instanceof CropsBlock) {
                JobsManager.reward(p, JobType.FARMER, JobActionType.PLANT_CROP);
            } else if (b instanceof SaplingBlock) {
                JobsManager.reward(p, JobType.WOODCUTTER, JobActionType.PLANT_SAPLING);
            }
        }
    }
}
