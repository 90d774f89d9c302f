// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.entity.player;

import java.util.Objects;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A player's 36 main slots (hotbar 0-8) and the off hand. */
public class PlayerInventory implements IInventory {
    public final PlayerEntity field_70458_d;
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    /**
     * This stub has no armour slots, so the inventory holds 37 slots with the off hand at index
     * 36; Minecraft's inventory holds 41, with armour at 36-39 and the off hand at 40.
     */
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    /** The selected hotbar slot. */
    public int field_70461_c;
    private int timesChanged;

    public PlayerInventory(PlayerEntity player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() {
        return field_70462_a.get(field_70461_c);
    }

    /**
     * Merges the stack into matching stacks up to their limit, then into empty slots; the given
     * stack shrinks by what was placed. True when anything was placed.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int before = stack.func_190916_E();
        // Main slots are merged into in index order, and the off hand never is, unlike Minecraft,
        // which tries the selected slot and then the off hand first.
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack slot = field_70462_a.get(i);
            if (!slot.func_190926_b() && slot.func_77973_b() == stack.func_77973_b()
                    && Objects.equals(String.valueOf(slot.func_77978_p()), String.valueOf(stack.func_77978_p()))) {
                int moved = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
                if (moved > 0) {
                    slot.func_190917_f(moved);
                    stack.func_190918_g(moved);
                }
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                int moved = Math.min(stack.func_190916_E(), stack.func_77976_d());
                ItemStack placed = stack.func_77946_l();
                placed.func_190920_e(moved);
                field_70462_a.set(i, placed);
                stack.func_190918_g(moved);
            }
        }
        boolean placedAny = stack.func_190916_E() < before;
        if (placedAny) {
            func_70296_d();
        }
        return placedAny;
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size() + field_184439_c.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index < field_70462_a.size() ? field_70462_a.get(index) : field_184439_c.get(index - field_70462_a.size());
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < field_70462_a.size()) {
            field_70462_a.set(index, stack);
        } else {
            field_184439_c.set(index - field_70462_a.size(), stack);
        }
    }

    @Override
    public void func_70296_d() {
        timesChanged++;
    }
}
