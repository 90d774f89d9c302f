// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A plain fixed-size inventory. */
public class Inventory implements IInventory {
    private final NonNullList<ItemStack> stacks;
    private int changeCount;

    public Inventory(int size) {
        this.stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() {
        return stacks.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return stacks.get(index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        stacks.set(index, stack);
    }

    /** Counts changes, as listeners of a real inventory would be told of them. */
    @Override
    public void func_70296_d() {
        changeCount++;
    }
}
