// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.fml.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

public class GuiUtils {

    private GuiUtils() {
    }

    /** Prints a tooltip: where it is, then each line. */
    public static void drawHoveringText(MatrixStack matrix, List<? extends ITextComponent> lines, int mouseX, int mouseY,
                                        int screenWidth, int screenHeight, int maxTextWidth, FontRenderer font) {
        if (lines.isEmpty()) {
            return;
        }
        // Unlike Forge, ignores screen bounds and wrap width.
        standin.Out.print("  tooltip at " + matrix.point(mouseX, mouseY) + ":");
        for (ITextComponent line : lines) {
            standin.Out.print("    " + line.getString());
        }
    }
}
