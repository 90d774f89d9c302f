package com.obdato.legendjobs;

import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.item.ModItems;
import com.obdato.legendjobs.menu.ModContainerTypes;
import com.obdato.legendjobs.network.NetworkHandler;
import com.obdato.legendjobs.sound.ModSounds;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point: registers the items, sounds and menu types on the mod bus and the COMMON
 * config; common setup registers the player data capability and the network channel's messages.
 */
@Mod("legendjobs")
public class LegendJobs {

    public static final Logger LOGGER = LogManager.getLogger();

    public LegendJobs() {
        // Deferred registers must be attached to the mod bus here in the constructor, before the
        // registry events fire; attaching them later would leave the items, sounds and menu types
        // unregistered.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModContainerTypes.CONTAINERS.register(modBus);
        modBus.addListener(this::setup);
        // Code that reads LegendJobsConfig values needs this COMMON spec registered and loaded
        // first.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LegendJobsConfig.SPEC);
    }

    private void setup(FMLCommonSetupEvent event) {
        // Registering the capability fills PLAYER_DATA, which PlayerDataProvider dereferences on
        // every lookup.
        LegendJobsCapabilities.register();
        NetworkHandler.register();
    }
}
