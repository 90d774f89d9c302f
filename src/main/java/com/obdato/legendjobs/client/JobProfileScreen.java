package com.obdato.legendjobs.client;

import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.menu.JobIcons;
import com.obdato.legendjobs.menu.JobProfileMenu;
import com.obdato.legendjobs.network.CJobProfileActionPacket;
import com.obdato.legendjobs.network.NetworkHandler;
import com.obdato.legendjobs.network.SJobProfileSyncPacket;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

/**
 * Renders the job_profile.png background as a fixed scaled image and overlays the previous/next
 * arrow buttons, the player's head, the current job icon, level/XP, quota progress and stats.
 *
 * Positions are given in pixels of the 612x408 texture and converted to screen pixels at the
 * 0.46 scale used to draw it.
 */
public class JobProfileScreen extends ContainerScreen<JobProfileMenu> {

    /**
     * Every position below is measured in this texture's own pixels, not in screen pixels.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("legendjobs",
            "textures/gui/jobs/job_profile.png");

    /** Background texture size (pixels). */
    private static final int TEX_W = 612;
    /**
     * The GUI works out to round(612*0.46)=282 wide and round(408*0.46)=188 tall.
     */
    private static final int TEX_H = 408;
    /** Scale at which the background texture is drawn. */
    private static final float SCALE = 0.46f;

    // ---- Positions in the un-scaled texture (screen = round(tex * SCALE)) ----
    /** Player head area. */
    private static final int HEAD_X = 55, HEAD_Y = 111, HEAD_SIZE = 48;

    /** Job-icon area. */
    private static final int JOB_ICON_X = 123, JOB_ICON_Y = 113, JOB_ICON_SIZE = 44;

    /** Job name position. */
    private static final int NAME_X = 180, NAME_Y = 118;

    /** Level label position. */
    private static final int LEVEL_X = 180, LEVEL_Y = 134;

    /** Progress bar interior. */
    private static final int BAR_X = 22, BAR_Y = 178, BAR_W = 284, BAR_H = 20;

    /** Translucent overlay drawn over the unfilled part of the bar art. */
    private static final int BAR_FILL_COLOR_OVERLAY = 0xE60B1A33;

    /** Y of the XP text, inside the bar. */
    private static final int XP_TEXT_Y = 202;

    /** Right edge of the stat value column. */
    private static final int LEFT_COLUMN_RIGHT_EDGE = 300;
    /** Rows of the three left-panel stat values. */
    private static final int EARNINGS_ROW_Y = 236;
    /**
     * Rows are in texture pixels and are passed through sx() when drawn, e.g. 275 becomes 127.
     */
    private static final int COMPLETIONS_ROW_Y = 275;
    private static final int PROGRESS_ROW_Y = 313;

    /** Reward slot icons: size, row and x of each of the three slots. */
    private static final int REWARD_ICON_SIZE = 34;
    private static final int REWARD_ROW_Y = 185;
    /**
     * One x per reward slot; the foreground code reads indexes 0 to 2, so this array must keep at
     * least three entries.
     */
    private static final int[] REWARD_ICON_X = {353, 429, 509};

    /** Clickable "View rewards" area. */
    private static final int VIEW_REWARDS_X = 325, VIEW_REWARDS_Y = 278;
    /**
     * sx() turns this area into a hit box of 124x15 screen pixels starting 150,128 from the GUI
     * corner.
     */
    private static final int VIEW_REWARDS_W = 270, VIEW_REWARDS_H = 32;

    /** Small helper-text scale inside the reward slots (keeps it inside the slot). */
    private static final float REWARD_TEXT_SCALE = 0.65f;

    /** Convert a value measured in the original (un-scaled) texture to screen pixels. */
    private static int sx(int nativeValue) {
        // Rounding is done per value, so sx(a)+sx(b) can differ from sx(a+b) by one pixel.
        return Math.round(nativeValue * SCALE);
    }

    /**
     * Index into JobType.values(); it must stay in range or currentJob() throws.
     */
    private int currentIndex = 0;

    private boolean joined = false;
    private int level = 1;
    private double exp = 0;
    private double expNeeded = 100;

    private int quotaTier = 0;
    private int quotaProgress = 0;
    /**
     * Starts at 1 so a fresh screen divides by a nonzero target before the first sync arrives.
     */
    private int quotaTarget = 1;

    private double totalEarnings = 0;
    private int totalCompletions = 0;
    private double nextRewardPay = 0;

    /**
     * Starts from the client menu's index (0); the server's first sync, applied in init, sets the job.
     */
    public JobProfileScreen(JobProfileMenu container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        // Match the rendered (scaled) background size.
        this.field_146999_f = Math.round(TEX_W * SCALE);
        this.field_147000_g = Math.round(TEX_H * SCALE);
        this.currentIndex = container.getCurrentIndex();
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        // Moves the vanilla title far off-screen so it does not draw over the art.
        this.field_238745_s_ = -1000;
        // The first sync arrived before this screen opened; apply it now that it is the current one.
        if (ClientPacketHandler.pendingProfileSync != null) ClientPacketHandler.handleProfileSync(ClientPacketHandler.pendingProfileSync);

        // Arrow buttons, vertically centred on the GUI.
        int arrowY = this.field_147009_r + this.field_147000_g / 2 - 8;
        this.func_230480_a_(new Button(this.field_147003_i + 2, arrowY, 16, 16, new StringTextComponent("<"),
                b -> NetworkHandler.CHANNEL.sendToServer(new CJobProfileActionPacket(
                        CJobProfileActionPacket.Action.PREVIOUS))));
        this.func_230480_a_(new Button(this.field_147003_i + this.field_146999_f - 18, arrowY, 16, 16,
                new StringTextComponent(">"),
                b -> NetworkHandler.CHANNEL.sendToServer(new CJobProfileActionPacket(
                        CJobProfileActionPacket.Action.NEXT))));

        // Invisible button over the "View rewards" area; clicking shows a hint message.
        this.func_230480_a_(new InvisibleButton(this.field_147003_i + sx(VIEW_REWARDS_X),
                this.field_147009_r + sx(VIEW_REWARDS_Y),
                sx(VIEW_REWARDS_W), sx(VIEW_REWARDS_H),
                b -> this.field_230706_i_.field_71439_g.func_145747_a(new StringTextComponent(
                        TextFormatting.AQUA + "Complete your next quota tier to earn these rewards!"),
                        this.field_230706_i_.field_71439_g.func_110124_au())));
    }

    // ------------------------------------------------------------------ state

    public void updateState(SJobProfileSyncPacket msg) {
        // Copies every synced field at once so the values shown all come from the same packet.
        this.currentIndex = msg.index;
        this.joined = msg.joined;
        this.level = msg.level;
        this.exp = msg.exp;
        this.expNeeded = msg.expNeeded;
        this.quotaTier = msg.quotaTier;
        this.quotaProgress = msg.quotaProgress;
        this.quotaTarget = msg.quotaTarget;
        this.totalEarnings = msg.totalEarnings;
        this.totalCompletions = msg.totalCompletions;
        this.nextRewardPay = msg.nextRewardPay;
    }

    private JobType currentJob() {
        // The index comes from the server; a value outside the enum range throws here.
        return JobType.values()[this.currentIndex];
    }

    // ------------------------------------------------------------------ background

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.color4f(1, 1, 1, 1);
        // Push before the translate and scale so the pop below restores the normal transform for
        // the icon.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(this.field_147003_i, this.field_147009_r, 0);
        matrixStack.func_227862_a_(SCALE, SCALE, 1.0f);

        getMinecraft().func_110434_K().func_110577_a(TEXTURE);
        // Drawn at full texture size; the matrix scale shrinks it to the GUI size.
        func_238466_a_(matrixStack, 0, 0, TEX_W, TEX_H, 0, 0, TEX_W, TEX_H, TEX_W, TEX_H);

        // The head and bar are drawn inside the scaled matrix, so they take texture pixels as is.
        drawPlayerHead(matrixStack, HEAD_X, HEAD_Y, HEAD_SIZE);
        drawProgressBarFill(matrixStack);

        // The item icon is drawn after the pop with sx() positions, because the item renderer
        // works outside this matrix stack.
        matrixStack.func_227865_b_();

        drawItemIcon(JobIcons.representativeItem(currentJob()),
                this.field_147003_i + sx(JOB_ICON_X), this.field_147009_r + sx(JOB_ICON_Y), sx(JOB_ICON_SIZE));
    }

    private void drawPlayerHead(MatrixStack matrixStack, int x, int y, int size) {
        // The current player can be absent or of a different type; if so, no head is drawn.
        if (!(this.field_230706_i_.field_71439_g instanceof AbstractClientPlayerEntity)) return;
        AbstractClientPlayerEntity player = (AbstractClientPlayerEntity) this.field_230706_i_.field_71439_g;
        getMinecraft().func_110434_K().func_110577_a(player.func_110306_p());
        RenderSystem.enableBlend();
        // Face region of the 64x64 skin.
        func_238466_a_(matrixStack, x, y, size, size, 8f, 8f, 8, 8, 64, 64);
        RenderSystem.disableBlend();
    }

    private void drawItemIcon(Item item, int x, int y, int size) {
        // Jobs without a representative item draw no icon.
        if (item == null) return;
        ItemStack stack = new ItemStack(item);
        RenderSystem.pushMatrix();
        RenderSystem.translatef(x, y, 0);
        // Items render at 16 px, so a 20 px slot gives a scale of 1.25.
        float s = size / 16f;
        RenderSystem.scalef(s, s, 1f);
        this.field_230707_j_.func_180450_b(stack, 0, 0);
        RenderSystem.popMatrix();
    }

    /** Cover the unfilled remainder of the bar's interior, according to quota progress, with a translucent overlay. */
    private void drawProgressBarFill(MatrixStack matrixStack) {
        // Progress is capped at 100%, and a target of zero or less counts as empty, which also
        // avoids dividing by zero.
        double pct = quotaTarget <= 0 ? 0 : Math.min(1.0, (double) quotaProgress / quotaTarget);
        // Example: a progress of 3 out of 4 fills 213 of the 284 px, so the overlay covers the
        // last 71.
        int filledWidth = (int) Math.round(BAR_W * pct);
        int remainingStart = BAR_X + filledWidth;
        int remainingWidth = BAR_W - filledWidth;
        // A full bar leaves no remainder, so nothing is drawn.
        if (remainingWidth > 0) {
            func_238467_a_(matrixStack, remainingStart, BAR_Y, remainingStart + remainingWidth,
                    BAR_Y + BAR_H, BAR_FILL_COLOR_OVERLAY);
        }
    }

    // ------------------------------------------------------------------ foreground text

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        JobType job = currentJob();

        // Job name.
        this.field_230712_o_.func_238405_a_(matrixStack, job.displayName(), sx(NAME_X), sx(NAME_Y), 0xFFFFFF);

        // Level / not-joined label.
        String status = joined ? "Level " + level : TextFormatting.GRAY + "Not joined";
        int statusColor = joined ? 0x55DDFF : 0xAAAAAA;
        this.field_230712_o_.func_238405_a_(matrixStack, status, sx(LEVEL_X), sx(LEVEL_Y), statusColor);

        // XP text centered inside the bar.
        String xpText = level >= LegendJobsConfig.maxLevel.get()
                ? "MAX LEVEL"
                : String.format("%.0f/%.0f XP", exp, expNeeded);
        int xpTextW = this.field_230712_o_.func_78256_a(xpText);
        // Subtracting the width of the text centres it in the scaled bar.
        float barCenterX = sx(BAR_X) + (sx(BAR_W) - xpTextW) / 2.0f;
        this.field_230712_o_.func_238405_a_(matrixStack, xpText, barCenterX, sx(XP_TEXT_Y), 0xFFFFFF);

        // Left panel — right-aligned values in the value column of the art.
        drawRightAligned(matrixStack, formatCompact(totalEarnings), EARNINGS_ROW_Y, 0xFFD54A);
        drawRightAligned(matrixStack, String.valueOf(totalCompletions), COMPLETIONS_ROW_Y, 0xFFFFFF);
        // Unlike the bar, this value is not capped, so progress above the target shows more than
        // 100%.
        int progressPct = quotaTarget <= 0 ? 0 : (int) Math.round(100.0 * quotaProgress / quotaTarget);
        drawRightAligned(matrixStack, progressPct + "%", PROGRESS_ROW_Y, 0x55FF88);

        // Reward row text, small-scaled and centered below each slot's icon.
        drawCenteredBelowIcon(matrixStack, "+" + formatCompact(nextRewardPay), REWARD_ICON_X[0], REWARD_ROW_Y);
        drawCenteredBelowIcon(matrixStack, "chance", REWARD_ICON_X[1], REWARD_ROW_Y);
        drawCenteredBelowIcon(matrixStack, "chance", REWARD_ICON_X[2], REWARD_ROW_Y);
    }

    /** Format a cash amount as the currency symbol followed by the rounded value. */
    private static String formatCompact(double amount) {
        // Math.round returns a long, so the amount is shown with no decimals, e.g. 12.6 becomes
        // "13".
        return LegendJobsConfig.currencySymbol.get() + Math.round(amount);
    }

    /** Right-align {@code text} so it ends at the value column's right edge, at row y. */
    private void drawRightAligned(MatrixStack matrixStack, String text, int nativeY, int color) {
        int w = this.field_230712_o_.func_78256_a(text);
        // The text ends at sx(300)=138, so longer values grow to the left.
        this.field_230712_o_.func_238405_a_(matrixStack, text, sx(LEFT_COLUMN_RIGHT_EDGE) - w, sx(nativeY), color);
    }

    /** Draw text small and horizontally centered under a reward slot's icon. */
    private void drawCenteredBelowIcon(MatrixStack matrixStack, String text, int iconX, int iconY) {
        int textWidth = this.field_230712_o_.func_78256_a(text);
        // The centre and bottom are worked out in screen pixels before scaling, so the gap of 4 px
        // is not reduced.
        int iconCenterX = sx(iconX) + sx(REWARD_ICON_SIZE) / 2;
        int iconBottom = sx(iconY) + sx(REWARD_ICON_SIZE);
        int drawY = iconBottom + 4;

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(iconCenterX, drawY, 0);
        matrixStack.func_227862_a_(REWARD_TEXT_SCALE, REWARD_TEXT_SCALE, 1f);
        // The width is measured at full scale and halved inside the 0.65 scale, which centres the
        // scaled text on the translated point.
        this.field_230712_o_.func_238405_a_(matrixStack, text, -textWidth / 2f, 0, 0xFFFFFF);
        matrixStack.func_227865_b_();
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Draws the dimmed world background first, so the GUI sits on top of it.
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    /** A transparent clickable region that draws nothing. */
    private static class InvisibleButton extends Button {
        InvisibleButton(int x, int y, int width, int height, IPressable onPress) {
            // An empty label, because nothing is ever drawn for this button.
            super(x, y, width, height, StringTextComponent.field_240750_d_, onPress);
        }

        @Override
        public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
            // Invisible: the painted art underneath shows through.
        }
    }
}
