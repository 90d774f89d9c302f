// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

/** A clickable rectangle with a label. */
public abstract class Widget extends AbstractGui {
    public int field_230690_l_;
    public int field_230691_m_;
    public int field_230688_j_;
    public int field_230689_k_;
    public boolean field_230693_o_ = true;
    public boolean field_230694_p_ = true;
    private final ITextComponent message;

    protected Widget(int x, int y, int width, int height, ITextComponent message) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.message = message;
    }

    public ITextComponent func_230458_i_() {
        return message;
    }

    /** Prints the widget when visible: its label, place, size, and whether it is inactive. */
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        if (field_230694_p_) {
            standin.Out.print("  button \"" + message.getString() + "\" at " + matrix.point(field_230690_l_, field_230691_m_)
                    + " size " + matrix.size(field_230688_j_, field_230689_k_) + (field_230693_o_ ? "" : " (inactive)"));
        }
    }

    /** A click on the widget. */
    public abstract void func_230930_b_();
}
