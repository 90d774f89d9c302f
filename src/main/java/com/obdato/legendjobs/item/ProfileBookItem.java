/*
 * Item that opens the Job Profile menu on use, through NetworkHooks, for a player on the side
 * where field_72995_K is false. Every call returns the held stack as its result, opened or not.
 */
package com.obdato.legendjobs.item;

import com.obdato.legendjobs.menu.JobProfileMenu;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

/** Right-click opens the Job Profile menu, as /jobs profile does. */
public class ProfileBookItem extends Item {

    public ProfileBookItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        // Nothing opens unless field_72995_K is false and the player is a ServerPlayerEntity;
        // otherwise only the result below is produced.
        if (!world.field_72995_K && player instanceof ServerPlayerEntity) {
            // Each opening builds a new JobProfileMenu from the window id and player inventory;
            // the factory's third argument goes unused.
            NetworkHooks.openGui((ServerPlayerEntity) player, new SimpleNamedContainerProvider(
                    (id, inv, p) -> new JobProfileMenu(id, inv), new StringTextComponent("Job Profile")));
        }
        return ActionResult.func_233538_a_(player.func_184586_b(hand), world.field_72995_K);
    }
}
