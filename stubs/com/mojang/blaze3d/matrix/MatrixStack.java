// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of 2D transforms (translate, then scale); drawing maps its points through the top one. */
public class MatrixStack {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new double[]{0, 0, 1, 1});
    }

    public void func_227860_a_() {
        stack.push(stack.peek().clone());
    }

    /**
     * Ignores z, unlike the real stack, which translates in three dimensions.
     */
    public void func_227861_a_(double x, double y, double z) {
        double[] top = stack.peek();
        top[0] += x * top[2];
        top[1] += y * top[3];
    }

    public void func_227862_a_(float x, float y, float z) {
        double[] top = stack.peek();
        top[2] *= x;
        top[3] *= y;
    }

    public void func_227865_b_() {
        if (stack.size() == 1) {
            throw new IllegalStateException("Popped the last matrix");
        }
        stack.pop();
    }

    /** The screen point for (x, y) under the current transform, as "x,y". */
    public String point(double x, double y) {
        double[] top = stack.peek();
        return Math.round(x * top[2] + top[0]) + "," + Math.round(y * top[3] + top[1]);
    }

    /** A size under the current scale, as "wxh". */
    public String size(double w, double h) {
        double[] top = stack.peek();
        return Math.round(w * top[2]) + "x" + Math.round(h * top[3]);
    }
}
