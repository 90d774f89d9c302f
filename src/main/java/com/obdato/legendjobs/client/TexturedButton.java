package com.obdato.legendjobs.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

/**
 * An icon button drawn from an external texture (scaled to button size).
 */
public class TexturedButton extends Button {

    private final ResourceLocation texture;
    private final int texWidth;
    private final int texHeight;
    /**
     * Packed as 0xAARRGGBB; the default leaves the icon's own colours and alpha unchanged.
     */
    private int tint = 0xFFFFFFFF; // ARGB tint, default fully opaque white

    public TexturedButton(int x, int y, int width, int height, ResourceLocation texture,
                          int texWidth, int texHeight, Button.IPressable onPress) {
        // The label is left empty because the icon texture is drawn instead of text.
        super(x, y, width, height, StringTextComponent.field_240750_d_, onPress);
        this.texture   = texture;
        this.texWidth  = texWidth;
        this.texHeight = texHeight;
    }

    /** Set the ARGB tint applied when rendering the icon (default: opaque white). */
    public void setTint(int argb) {
        this.tint = argb;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // A hidden button draws nothing, as the vanilla render this method replaces would do.
        if (!this.field_230694_p_) return;
        // Inactive buttons never show a hover highlight; the right and bottom edges are excluded.
        boolean hovered = this.field_230693_o_ && mouseX >= this.field_230690_l_ && mouseX < this.field_230690_l_ + this.field_230688_j_
                && mouseY >= this.field_230691_m_ && mouseY < this.field_230691_m_ + this.field_230689_k_;

        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Unpacks each 8-bit channel to 0..1, e.g. 0x80 alpha becomes about 0.5.
        float a = ((tint >> 24) & 0xFF) / 255.0f;
        float r = ((tint >> 16) & 0xFF) / 255.0f;
        float g = ((tint >>  8) & 0xFF) / 255.0f;
        float b = ( tint        & 0xFF) / 255.0f;
        // Half alpha when disabled, full alpha when active
        RenderSystem.color4f(r, g, b, this.field_230693_o_ ? a : a * 0.5f);

        // Blit the full texture into the button rect.
        func_238466_a_(matrixStack,
                this.field_230690_l_, this.field_230691_m_,
                this.field_230688_j_, this.field_230689_k_,
                0.0f, 0.0f,
                texWidth, texHeight,
                texWidth, texHeight);

        // A translucent white overlay over the icon marks hover.
        if (hovered) {
            func_238467_a_(matrixStack,
                    this.field_230690_l_, this.field_230691_m_,
                    this.field_230690_l_ + this.field_230688_j_, this.field_230691_m_ + this.field_230689_k_,
                    0x40FFFFFF);
        }

        // Blending is turned off again so it does not carry over into later GUI drawing.
        RenderSystem.disableBlend();
    }
}
