// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.item.ItemStack;

/** Prints each item drawn, through RenderSystem's matrix. */
public class ItemRenderer {

    public void func_180450_b(ItemStack stack, int x, int y) {
        if (!stack.func_190926_b()) {
            standin.Out.print("  item " + stack.func_200301_q().getString() + " x" + stack.func_190916_E()
                    + " at " + RenderSystem.legacyMatrix().point(x, y) + " size " + RenderSystem.legacyMatrix().size(16, 16));
        }
    }
}
