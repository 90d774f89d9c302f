/*
 * Pays crafting, anvil, brewing and fishing actions through static Forge event handlers for the
 * "legendjobs" mod, each passing a JobType and JobActionType to JobsManager.reward. Crafting and
 * anvil results are both sorted by the shared isWeapon check, so weapon outputs go to the
 * weaponsmith and other crafts go to the crafter. Brewing is checked when a player closes a
 * brewing stand. A flag written into each paid potion's tag limits that payout to once per stack.
 */
package com.obdato.legendjobs.events;

import com.obdato.legendjobs.jobs.JobActionType;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.jobs.JobsManager;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.BrewingStandContainer;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TridentItem;
import net.minecraft.potion.PotionUtils;
import net.minecraft.potion.Potions;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Crafter, Weaponsmith, Brewer, Fisherman, Enchanter. */
@Mod.EventBusSubscriber(modid = "legendjobs")
public class CraftBrewFishEvents {

    /**
     * This is a class test only, so any subclass of these five item types counts; axes therefore
     * pay the weaponsmith rather than the crafter.
     */
    private static boolean isWeapon(Item item) {
        return item instanceof SwordItem
                || item instanceof BowItem
                || item instanceof CrossbowItem
                || item instanceof TridentItem
                || item instanceof AxeItem;
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getPlayer();
        if (!JobsManager.hasAnyJob(p)) return;
        ItemStack output = event.getCrafting();
        // A result for which func_190926_b is true pays nothing, and the handler stops before the
        // weapon check.
        if (output.func_190926_b()) return;
        if (isWeapon(output.func_77973_b())) {
            JobsManager.reward(p, JobType.WEAPONSMITH, JobActionType.CRAFT_WEAPON);
        } else {
            JobsManager.reward(p, JobType.CRAFTER, JobActionType.CRAFT_ITEM);
        }
    }

    @SubscribeEvent
    public static void onAnvilRepair(AnvilRepairEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getPlayer();
        if (!JobsManager.hasAnyJob(p)) return;

        ItemStack output = event.getItemResult();
        ItemStack left  = event.getItemInput();
        ItemStack right = event.getIngredientInput();

        boolean enchantBook = (left.func_77973_b()  == Items.field_151134_bR)
                           || (right.func_77973_b() == Items.field_151134_bR);

        // The book check runs before the weapon check, so an anvil use with Items.field_151134_bR
        // in either input pays ENCHANTER even when the result is a weapon; a result that matches
        // neither check pays nothing.
        if (enchantBook) {
            JobsManager.reward(p, JobType.ENCHANTER, JobActionType.ANVIL_ENCHANT);
        } else if (isWeapon(output.func_77973_b())) {
            JobsManager.reward(p, JobType.WEAPONSMITH, JobActionType.REPAIR_WEAPON);
        }
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        // Any other container closing is ignored before the job lookup.
        if (!(event.getContainer() instanceof BrewingStandContainer)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getPlayer();
        if (!JobsManager.hasAnyJob(p)) return;
        BrewingStandContainer brew = (BrewingStandContainer) event.getContainer();
        // Slots 0 to 2 are the bottle slots; each slot holding a brewed potion (not a water bottle)
        // pays once: the potion is marked, so reopening and closing the stand does not pay again.
        for (int i = 0; i < 3; i++) {
            ItemStack slot = brew.func_75139_a(i).func_75211_c();
            if (!slot.func_190926_b() && slot.func_77973_b() == Items.field_151068_bn
                    && PotionUtils.func_185191_c(slot) != Potions.field_185230_b
                    && !slot.func_196082_o().func_74767_n("legendjobsBrewPaid")) {
                // The flag is written onto the stack before the reward, so a later close of the
                // same stand sees it and skips that slot.
                slot.func_196082_o().func_74757_a("legendjobsBrewPaid", true);
                JobsManager.reward(p, JobType.BREWER, JobActionType.BREW_POTION);
            }
        }
    }

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity p = (ServerPlayerEntity) event.getPlayer();
        // Pays once per catch that has at least one drop, however many items it holds; an empty
        // drop list pays nothing.
        if (!event.getDrops().isEmpty()) {
            JobsManager.reward(p, JobType.FISHERMAN, JobActionType.FISH_ITEM);
        }
    }
}
