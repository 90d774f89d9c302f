/*
 * Registers the three menu container types of the legendjobs namespace through one deferred
 * register. Each menu's constructor calls get() on its registry object here, so that object must
 * be populated before any of these menus is built.
 */
package com.obdato.legendjobs.menu;

import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModContainerTypes {

    public static final DeferredRegister<ContainerType<?>> CONTAINERS =
            DeferredRegister.create(ForgeRegistries.CONTAINERS, "legendjobs");

    /**
     * The factory ignores the extra buffer and builds the menu from the window id and player
     * inventory alone.
     */
    public static final RegistryObject<ContainerType<JobsMenu>> JOBS_MENU =
            CONTAINERS.register("jobs_menu",
                    () -> IForgeContainerType.create(
                            (windowId, inv, buf) -> new JobsMenu(windowId, inv)));

    public static final RegistryObject<ContainerType<ShopMenu>> SHOP_MENU =
            CONTAINERS.register("shop_menu",
                    () -> IForgeContainerType.create(
                            (windowId, inv, buf) -> new ShopMenu(windowId, inv)));

    public static final RegistryObject<ContainerType<JobProfileMenu>> JOB_PROFILE_MENU =
            CONTAINERS.register("job_profile_menu",
                    () -> IForgeContainerType.create(
                            (windowId, inv, buf) -> new JobProfileMenu(windowId, inv)));
}
