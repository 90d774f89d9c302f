/*
 * Adds the mod's command trees to the server's dispatcher when Forge fires its command
 * registration event.
 */
package com.obdato.legendjobs.commands;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge event subscriber that registers all legendjobs commands on
 * {@link RegisterCommandsEvent}.
 */
@Mod.EventBusSubscriber(modid = "legendjobs")
public class CommandRegistrar {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // All three register into the same dispatcher, in the order jobs, economy, shop.
        JobsCommand.register(event.getDispatcher());
        EconomyCommand.register(event.getDispatcher());
        ShopCommand.register(event.getDispatcher());
    }
}
