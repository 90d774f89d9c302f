// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.matrix.MatrixStack;

/** Render state: the colour, blending and the legacy matrix that item drawing uses. */
public final class RenderSystem {
    private static final MatrixStack LEGACY = new MatrixStack();
    private static final float[] COLOR = {1, 1, 1, 1};
    private static boolean blend;

    private RenderSystem() {
    }

    public static MatrixStack legacyMatrix() {
        return LEGACY;
    }

    public static void color4f(float r, float g, float b, float a) {
        COLOR[0] = r;
        COLOR[1] = g;
        COLOR[2] = b;
        COLOR[3] = a;
    }

    /** The colour set by the last color4f, as " color r,g,b,a" when it is not plain white. */
    public static String colorNote() {
        return COLOR[0] == 1 && COLOR[1] == 1 && COLOR[2] == 1 && COLOR[3] == 1 ? ""
                : String.format(" color %.2f,%.2f,%.2f,%.2f", COLOR[0], COLOR[1], COLOR[2], COLOR[3]);
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Turns blending on here; the real call only sets the blend function.
     */
    public static void defaultBlendFunc() {
        blend = true;
    }

    public static void pushMatrix() {
        LEGACY.func_227860_a_();
    }

    public static void popMatrix() {
        LEGACY.func_227865_b_();
    }

    public static void translatef(float x, float y, float z) {
        LEGACY.func_227861_a_(x, y, z);
    }

    public static void scalef(float x, float y, float z) {
        LEGACY.func_227862_a_(x, y, z);
    }
}
