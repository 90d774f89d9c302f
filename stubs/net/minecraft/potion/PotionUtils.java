// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.potion;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

/** Reads and writes a stack's potion type, kept in its "Potion" tag. */
public class PotionUtils {
    private PotionUtils() {
    }

    public static Potion func_185191_c(ItemStack stack) {
        CompoundNBT tag = stack.func_77978_p();
        return tag == null ? Potions.field_185229_a : Potion.func_185168_a(tag.func_74779_i("Potion"));
    }

    public static ItemStack func_185188_a(ItemStack stack, Potion potion) {
        // EMPTY is written too, where the game removes the tag.
        stack.func_196082_o().func_74778_a("Potion", potion.id);
        return stack;
    }
}
