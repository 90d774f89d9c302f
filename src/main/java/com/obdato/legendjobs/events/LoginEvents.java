/*
 * On login, sets up a player's economy data the first time only; on logout, passes the player's
 * UUID to the clearThrottle method of three packet classes.
 */
package com.obdato.legendjobs.events;

import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.item.ModItems;
import com.obdato.legendjobs.network.CJobProfileActionPacket;
import com.obdato.legendjobs.network.CJobsActionPacket;
import com.obdato.legendjobs.network.CShopActionPacket;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendjobs")
public class LoginEvents {

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        event.getPlayer().getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(data -> {
            // The initialized flag makes this block run once per player data: the configured
            // starting balance replaces any existing balance, and both books are handed out only
            // at this point.
            if (!data.isInitialized()) {
                data.setBalance(LegendJobsConfig.startingBalance.get());
                // The flag is set in the same pass as the balance, so a later login with the same
                // data skips the whole block.
                data.setInitialized(true);
                event.getPlayer().field_71071_by.func_70441_a(new ItemStack(ModItems.JOBS_BOOK.get()));
                event.getPlayer().field_71071_by.func_70441_a(new ItemStack(ModItems.PROFILE_BOOK.get()));
            }
        });
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        // Makes one clearThrottle call per packet class, each with the same player UUID.
        CJobsActionPacket.clearThrottle(event.getPlayer().func_110124_au());
        CJobProfileActionPacket.clearThrottle(event.getPlayer().func_110124_au());
        CShopActionPacket.clearThrottle(event.getPlayer().func_110124_au());
    }
}
