// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent field_230704_d_;
    public final List<Widget> field_230710_m_ = new ArrayList<>();
    protected Minecraft field_230706_i_;
    protected ItemRenderer field_230707_j_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected FontRenderer field_230712_o_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    public ITextComponent func_231171_q_() {
        return field_230704_d_;
    }

    public Minecraft getMinecraft() {
        return field_230706_i_;
    }

    /** Sets the screen up at a size and (re)builds its widgets. */
    public final void func_231158_b_(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230707_j_ = minecraft.func_175599_af();
        this.field_230712_o_ = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        field_230710_m_.clear();
        func_231160_c_();
    }

    /** Builds the widgets; the base screen has none. */
    protected void func_231160_c_() {
        field_230710_m_.clear();
    }

    protected <T extends Widget> T func_230480_a_(T widget) {
        field_230710_m_.add(widget);
        return widget;
    }

    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        for (Widget widget : field_230710_m_) {
            widget.func_230430_a_(matrix, mouseX, mouseY, partialTicks);
        }
    }

    /** The dimmed world behind a GUI. */
    public void func_230446_a_(MatrixStack matrix) {
        // This is a flat fill here, unlike Minecraft, which draws a gradient down to 0xD0101010
        // when in a world and a dirt texture outside one.
        func_238467_a_(matrix, 0, 0, field_230708_k_, field_230709_l_, 0xC0101010);
    }

    /** The stack's name, then its lore lines. */
    public List<ITextComponent> func_231151_a_(ItemStack stack) {
        // Only the name and lore are listed here, unlike Minecraft, where the stack's own tooltip
        // also lists enchantments and other item details.
        List<ITextComponent> lines = new ArrayList<>();
        lines.add(stack.func_200301_q());
        lines.addAll(stack.func_82840_a());
        return lines;
    }
}
