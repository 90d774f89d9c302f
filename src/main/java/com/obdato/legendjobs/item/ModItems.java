/*
 * Registers the mod's two book items on a Forge deferred item register under the "legendjobs"
 * namespace. Each RegistryObject is a handle that resolves to its item once registration has run.
 */
package com.obdato.legendjobs.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModItems {

    private ModItems() {}

    /**
     * The suppliers passed to register are stored rather than run, so each book item is built
     * later, during Forge's item registration.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "legendjobs");

    public static final RegistryObject<Item> JOBS_BOOK = ITEMS.register("jobs_book",
            () -> new JobsBookItem(new Item.Properties().func_200916_a(ItemGroup.field_78026_f).func_200917_a(1)));

    public static final RegistryObject<Item> PROFILE_BOOK = ITEMS.register("profile_book",
            () -> new ProfileBookItem(new Item.Properties().func_200916_a(ItemGroup.field_78026_f).func_200917_a(1)));
}
