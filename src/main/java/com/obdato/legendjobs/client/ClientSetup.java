/*
 * Binds each of the mod's three container types to a screen factory at client setup, so that when
 * the server opens one of these menus the client builds the matching screen from the menu, player
 * inventory and title. The class is subscribed on the mod event bus for the client dist only.
 */
package com.obdato.legendjobs.client;

import com.obdato.legendjobs.menu.ModContainerTypes;

import net.minecraft.client.gui.ScreenManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Registers ContainerType -> Screen bindings on the client. */
@Mod.EventBusSubscriber(modid = "legendjobs", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Runs once during client setup on the mod bus, before any of these menus can be opened in a
     * world.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent e) {
        // Each lambda just forwards the three arguments to the screen constructor, which reads its
        // starting job index from the menu.
        ScreenManager.func_216911_a(ModContainerTypes.JOBS_MENU.get(),
                (menu, inv, title) -> new JobsScreen(menu, inv, title));
        ScreenManager.func_216911_a(ModContainerTypes.SHOP_MENU.get(),
                (menu, inv, title) -> new ShopScreen(menu, inv, title));
        ScreenManager.func_216911_a(ModContainerTypes.JOB_PROFILE_MENU.get(),
                (menu, inv, title) -> new JobProfileScreen(menu, inv, title));
    }
}
