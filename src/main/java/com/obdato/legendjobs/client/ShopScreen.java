/*
 * Client-side screen for the shop container that shows either the category list or one page of a
 * category, with its page state mirrored from the server. The buttons built in func_231160_c_ only
 * send CShopActionPacket actions and never change the page locally, so the view moves only when
 * updateState applies an SShopSyncPacket and recomputes which buttons show and respond. Each frame
 * draws the scaled background, a centred page label while inside a category, and last the hovered
 * slot's tooltip. updateState may arrive before the widgets exist, which updateButtonVisibility
 * tolerates.
 */
package com.obdato.legendjobs.client;

import com.obdato.legendjobs.menu.ShopMenu;
import com.obdato.legendjobs.network.CShopActionPacket;
import com.obdato.legendjobs.network.NetworkHandler;
import com.obdato.legendjobs.network.SShopSyncPacket;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.client.gui.GuiUtils;

/**
 * Custom Shop screen with internal pagination.
 *
 * Background texture: 612×408 px (shopgui.png)
 * Back/Next button textures: 500×500 px each
 *
 * Navigation buttons:
 * - "< Categories": bottom-left, visible only inside a category
 * - Arrow buttons only appear inside a category with more than one page
 */
public class ShopScreen extends ContainerScreen<ShopMenu> {

    private static final ResourceLocation TEXTURE      = new ResourceLocation("legendjobs", "textures/gui/jobs/shopgui.png");
    private static final ResourceLocation BACK_TEXTURE = new ResourceLocation("legendjobs", "textures/gui/jobs/back.png");
    private static final ResourceLocation NEXT_TEXTURE = new ResourceLocation("legendjobs", "textures/gui/jobs/next.png");

    /**
     * Passed as both region and texture size, so each whole 500 by 500 arrow image is scaled down
     * to the 14 by 14 button.
     */
    private static final int ARROW_TEX_SIZE = 500;

    /**
     * Used as both region and texture size, so the full 612 by 408 image is squeezed into 184 by
     * 160, about 3.3 times smaller across and 2.55 times smaller down.
     */
    private static final int TEX_W = 612;
    private static final int TEX_H = 408;

    /** Small side-button size. */
    private static final int ARROW_SIZE = 14;
    /** Y offset of the navigation row, relative to the top of the GUI. */
    private static final int NAV_Y_BELOW_GRID = 112;

    // ─── State ────────────────────────────────────────────────────

    private boolean inCategory   = false;
    private String  categoryName = "";
    /**
     * Zero-based; the label shows currentPage + 1. Before the first sync these defaults hide every
     * navigation button.
     */
    private int     currentPage  = 0;
    private int     totalPages   = 1;

    // ─── Widgets ──────────────────────────────────────────────────

    private Button         categoriesButton;
    private TexturedButton prevPageButton;
    private TexturedButton nextPageButton;

    // ─── Constructor ──────────────────────────────────────────────

    public ShopScreen(ShopMenu menu, PlayerInventory playerInv, ITextComponent title) {
        super(menu, playerInv, title);
        // 184 by 160 is the rectangle the background is scaled into and the width the right-hand
        // arrows are measured from.
        this.field_146999_f = 184;
        this.field_147000_g = 160;
    }

    // ─── Init ─────────────────────────────────────────────────────

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        this.field_238745_s_ = -1000;

        // "< Categories" — bottom-left, visible only inside a category
        categoriesButton = this.func_230480_a_(new Button(
                this.field_147003_i + 4,
                this.field_147009_r + NAV_Y_BELOW_GRID,
                60, ARROW_SIZE,
                new StringTextComponent("< Categories"),
                b -> NetworkHandler.CHANNEL.sendToServer(
                        new CShopActionPacket(CShopActionPacket.Action.BACK_TO_CATEGORIES))
        ));

        // "← prev page" — bottom-right, next to next button
        prevPageButton = this.func_230480_a_(new TexturedButton(
                this.field_147003_i + this.field_146999_f - ARROW_SIZE * 2 - 12,
                this.field_147009_r + NAV_Y_BELOW_GRID,
                ARROW_SIZE, ARROW_SIZE,
                BACK_TEXTURE, ARROW_TEX_SIZE, ARROW_TEX_SIZE,
                b -> NetworkHandler.CHANNEL.sendToServer(
                        new CShopActionPacket(CShopActionPacket.Action.PREV_PAGE))
        ));

        // With width 184, prev sits at left + 144 and next at left + 164, leaving 6 pixels between
        // the 14-pixel arrows and 6 to the right edge; the row's 112 + 14 = 126 stays inside the
        // 160 height.
        nextPageButton = this.func_230480_a_(new TexturedButton(
                this.field_147003_i + this.field_146999_f - ARROW_SIZE - 6,
                this.field_147009_r + NAV_Y_BELOW_GRID,
                ARROW_SIZE, ARROW_SIZE,
                NEXT_TEXTURE, ARROW_TEX_SIZE, ARROW_TEX_SIZE,
                b -> NetworkHandler.CHANNEL.sendToServer(
                        new CShopActionPacket(CShopActionPacket.Action.NEXT_PAGE))
        ));

        // Widgets are created anew each time this runs, so the stored state is reapplied;
        // otherwise fresh buttons would keep their default flags whatever page is showing.
        updateButtonVisibility();
    }

    // ─── State update from server packet ──────────────────────────

    public void updateState(SShopSyncPacket msg) {
        // All four values come from the server together; a page change requested by a button
        // becomes visible only here.
        this.inCategory   = msg.inCategory;
        this.categoryName = msg.categoryName;
        this.currentPage  = msg.currentPage;
        this.totalPages   = msg.totalPages;
        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        // Guard against being called before init() creates the widget fields.
        if (categoriesButton == null) return;

        categoriesButton.field_230694_p_ = inCategory;

        // Arrows appear only inside a category of two or more pages; a totalPages of 1 or 0 hides
        // them.
        boolean showPaging   = inCategory && totalPages > 1;
        prevPageButton.field_230694_p_ = showPaging;
        nextPageButton.field_230694_p_ = showPaging;

        // field_230693_o_ picks full or half alpha in TexturedButton. With 3 pages, page 0 dims
        // prev, page 2 dims next since 2 < 2 is false, and page 1 leaves both lit.
        prevPageButton.field_230693_o_ = currentPage > 0;
        nextPageButton.field_230693_o_ = currentPage < totalPages - 1;
    }

    // ─── Rendering ────────────────────────────────────────────────

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // Opaque white is set first so a colour left by earlier drawing, such as a disabled
        // arrow's half alpha, does not tint the background.
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.getMinecraft().func_110434_K().func_110577_a(TEXTURE);
        // Blit with the explicit texture size so the whole image is scaled into the GUI rect.
        this.func_238466_a_(matrixStack, this.field_147003_i, this.field_147009_r,
                this.field_146999_f, this.field_147000_g,
                0.0f, 0.0f, TEX_W, TEX_H, TEX_W, TEX_H);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        if (inCategory) {
            String pageText = categoryName + " " + (currentPage + 1) + "/" + totalPages;
            int textWidth = this.field_230712_o_.func_78256_a(pageText);
            // Unlike the buttons, these coordinates add no field_147003_i or field_147009_r: x
            // centres the text in the 184 width and y = 114 is two pixels below the top of the
            // button row.
            this.field_230712_o_.func_238421_b_(matrixStack, pageText,
                    (this.field_146999_f - textWidth) / 2f,
                    NAV_Y_BELOW_GRID + 2f,
                    0xCCCCCC);
        }
    }

    @Override
    protected void func_230459_a_(MatrixStack matrixStack, int mouseX, int mouseY) {
        // Vanilla's tooltip is replaced by renderShopTooltip, drawn in render.
    }

    // ─── Render override (adds tooltips) ──────────────────────────

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        // Drawn after super so the tooltip lies over slots and buttons; func_230459_a_ is emptied
        // to keep this the only tooltip.
        renderShopTooltip(matrixStack, mouseX, mouseY);
    }

    private void renderShopTooltip(MatrixStack matrixStack, int mouseX, int mouseY) {
        // Stops when no slot is recorded or its stack reports empty, so only real items get a
        // tooltip.
        if (this.field_147006_u == null) return;
        ItemStack stack = this.field_147006_u.func_75211_c();
        if (stack.func_190926_b()) return;

        List<ITextComponent> lines =
                this.func_231151_a_(stack);

        GuiUtils.drawHoveringText(
                matrixStack, lines, mouseX, mouseY, this.field_230708_k_, this.field_230709_l_,
                -1, this.field_230712_o_);
    }
}
