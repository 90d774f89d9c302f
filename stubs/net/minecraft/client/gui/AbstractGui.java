// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;

/** Drawing of textured and filled rectangles, printed with their screen positions. */
public abstract class AbstractGui {

    public static void func_238466_a_(MatrixStack matrix, int x, int y, int width, int height, float u, float v,
                                      int uWidth, int vHeight, int textureWidth, int textureHeight) {
        standin.Out.print("  blit " + Minecraft.func_71410_x().func_110434_K().bound() + " at " + matrix.point(x, y)
                + " size " + matrix.size(width, height) + RenderSystem.colorNote());
    }

    public static void func_238467_a_(MatrixStack matrix, int x1, int y1, int x2, int y2, int color) {
        standin.Out.print("  fill " + matrix.point(x1, y1) + " to " + matrix.point(x2, y2)
                + String.format(" color %08X", color));
    }
}
