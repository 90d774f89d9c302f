// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.TextFormatting;

/** Prints the text drawn, at its screen position; every character counts 6 pixels wide. */
public class FontRenderer {
    public int func_78256_a(String text) {
        return TextFormatting.func_110646_a(text).length() * 6;
    }

    public int func_238421_b_(MatrixStack matrix, String text, float x, float y, int color) {
        standin.Out.print("  text \"" + text + "\" at " + matrix.point(x, y));
        return (int) x + func_78256_a(text);
    }

    /**
     * This draws no shadow, unlike Minecraft's shadowed draw.
     */
    public int func_238405_a_(MatrixStack matrix, String text, float x, float y, int color) {
        return func_238421_b_(matrix, text, x, y, color);
    }
}
