// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.inventory.container;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** Told of a menu's slot contents: the server player, who passes them to its client. */
public interface IContainerListener {

    void func_71110_a(Container container, NonNullList<ItemStack> stacks);

    void func_71111_a(Container container, int slot, ItemStack stack);
}
