// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraftforge.fml.client.gui.GuiUtils;
import net.minecraft.util.text.ITextComponent;

/** A screen over a menu: a centred GUI of xSize by ySize with the menu's slots drawn in it. */
public abstract class ContainerScreen<T extends Container> extends Screen {
    protected final T field_147002_h;
    protected final PlayerInventory field_213127_e;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;
    protected Slot field_147006_u;
    protected int field_238742_p_ = 8;
    protected int field_238743_q_ = 6;
    protected int field_238744_r_ = 8;
    protected int field_238745_s_;

    protected ContainerScreen(T container, PlayerInventory playerInv, ITextComponent title) {
        super(title);
        this.field_147002_h = container;
        this.field_213127_e = playerInv;
        this.field_238745_s_ = field_147000_g - 94;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        this.field_147003_i = (this.field_230708_k_ - this.field_146999_f) / 2;
        this.field_147009_r = (this.field_230709_l_ - this.field_147000_g) / 2;
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        func_230450_a_(matrix, partialTicks, mouseX, mouseY);
        super.func_230430_a_(matrix, mouseX, mouseY, partialTicks);
        matrix.func_227860_a_();
        matrix.func_227861_a_(field_147003_i, field_147009_r, 0);
        field_147006_u = null;
        RenderSystem.pushMatrix();
        RenderSystem.translatef(field_147003_i, field_147009_r, 0);
        // Every slot is drawn and can be hovered here, unlike Minecraft, which skips slots that
        // are not enabled and also draws the slot highlight and the stack carried by the mouse.
        for (Slot slot : field_147002_h.field_75151_b) {
            field_230707_j_.func_180450_b(slot.func_75211_c(), slot.field_75223_e, slot.field_75221_f);
            if (mouseX >= field_147003_i + slot.field_75223_e && mouseX < field_147003_i + slot.field_75223_e + 16
                    && mouseY >= field_147009_r + slot.field_75221_f && mouseY < field_147009_r + slot.field_75221_f + 16) {
                field_147006_u = slot;
            }
        }
        RenderSystem.popMatrix();
        func_230451_b_(matrix, mouseX, mouseY);
        matrix.func_227865_b_();
    }

    protected abstract void func_230450_a_(MatrixStack matrix, float partialTicks, int mouseX, int mouseY);

    /** The title and the inventory label, relative to the GUI's corner. */
    protected void func_230451_b_(MatrixStack matrix, int mouseX, int mouseY) {
        field_230712_o_.func_238421_b_(matrix, field_230704_d_.getString(), field_238742_p_, field_238743_q_, 0x404040);
        field_230712_o_.func_238421_b_(matrix, "Inventory", field_238744_r_, field_238745_s_, 0x404040);
    }

    /** The tooltip of the stack under the mouse. */
    protected void func_230459_a_(MatrixStack matrix, int mouseX, int mouseY) {
        // The carried stack is not checked here, unlike Minecraft, which shows the tooltip only
        // while the mouse carries nothing.
        if (field_147006_u != null && field_147006_u.func_75216_d()) {
            List<ITextComponent> lines = func_231151_a_(field_147006_u.func_75211_c());
            GuiUtils.drawHoveringText(matrix, lines, mouseX, mouseY, field_230708_k_, field_230709_l_, -1, field_230712_o_);
        }
    }
}
