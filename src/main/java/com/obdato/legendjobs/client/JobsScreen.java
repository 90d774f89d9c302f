/*
 * Shows one job at a time on a fixed 182x182 panel: background art, the job's icon, a status line,
 * and textured previous/next/select buttons that each send a CJobsActionPacket action to the
 * server. The screen never decides which job is shown. It keeps a copy of the last synced state,
 * written by updateState and read by the background, label and tooltip drawing. On init it first
 * replays any sync held in ClientPacketHandler.pendingSync, then builds its buttons. Each frame
 * draws the dimmed backdrop, then the container's background and labels, and last the hover
 * tooltip over the icon slot.
 */
package com.obdato.legendjobs.client;

import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.menu.JobIcons;
import com.obdato.legendjobs.menu.JobsMenu;
import com.obdato.legendjobs.network.CJobsActionPacket;
import com.obdato.legendjobs.network.NetworkHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.gui.GuiUtils;

/**
 * Job selection screen (custom container, no items). Draws gui.png as a fixed 182x182 background,
 * the current job's icon over it, and textured buttons for previous/next/select.
 */
public class JobsScreen extends ContainerScreen<JobsMenu> {

    /**
     * Resolves a PNG in the legendjobs namespace under textures/gui/jobs/, e.g. tex("gui") gives
     * textures/gui/jobs/gui.png.
     */
    private static ResourceLocation tex(String name) {
        return new ResourceLocation("legendjobs", "textures/gui/jobs/" + name + ".png");
    }

    private static final ResourceLocation GUI_TEXTURE = tex("gui");
    private static final ResourceLocation BACK_TEXTURE = tex("back");
    private static final ResourceLocation NEXT_TEXTURE = tex("next");
    private static final ResourceLocation SELECTED_TEXTURE = tex("selected");

    /** Native pixel size of the gui.png art. */
    private static final int GUI_TEX_SIZE = 500;
    /** back.png / next.png arrow art is authored at 500px too. */
    private static final int ARROW_TEX_SIZE = 500;

    /** Native size of the selected.png art. */
    private static final int SELECTED_TEX_W = 256, SELECTED_TEX_H = 128;

    // ---- Layout on the 182x182 GUI. ----
    /** Icon target -- the selected job icon scales into a 64x64 area (native art is 312x312). */
    private static final int ICON_SIZE = 64;
    /** Top-left of the icon slot within the GUI. */
    private static final int ICON_X = 59;
    /**
     * 59 = (182 - 64) / 2, so the icon is centred horizontally; this same 64x64 slot is the hover
     * area for the tooltip.
     */
    private static final int ICON_Y = 30;

    /** Arrow buttons are authored at 500x500; drawn at 20x20. */
    private static final int ARROW_SIZE = 20;
    /**
     * The arrow centre at 52 + 10 = 62 lines up with the icon's vertical centre at 30 + 32 = 62.
     */
    private static final int ARROW_Y = 52;
    /**
     * The left arrow spans 31..51 and the right one 131..151, so each sits 8px from the icon
     * (59..123) and 31px from its panel edge.
     */
    private static final int LEFT_ARROW_X = 31;
    private static final int RIGHT_ARROW_X = 131;

    /** The "Selected" button. */
    private static final int SELECTED_W = 54;
    /**
     * The button spans y 118..142, between the status text at 96 and the hint text at 152.
     */
    private static final int SELECTED_H = 24;
    /** Horizontally centered: (182 - 54) / 2 == 64. */
    private static final int SELECTED_X = 64;
    private static final int SELECTED_Y = 118;

    /**
     * currentJob indexes JobType.values() with this directly, so it must be a valid ordinal.
     */
    private int currentIndex = 0;

    /**
     * Defaults shown until the first sync lands: not joined, level 1, quota 0/1.
     */
    private boolean joined = false;
    private int level = 1;
    private double exp = 0;
    private int jobCount = 0;
    private int maxJobs = 1;
    private int quotaTier = 0;
    private int quotaProgress = 0;
    private int quotaTarget = 1;

    /**
     * The "Selected" button. It is tinted green when the shown job is already joined.
     */
    private TexturedButton selectedButton;

    public JobsScreen(JobsMenu container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        // Set before init runs, so the centring done by the superclass init uses 182x182 to
        // compute guiLeft/guiTop.
        this.field_146999_f = 182;
        this.field_147000_g = 182;
        this.currentIndex = container.getCurrentIndex();
    }

    @Override
    protected void func_231160_c_() {
        // The superclass computes guiLeft/guiTop here, and every button position below is offset
        // from them.
        super.func_231160_c_();
        this.field_238745_s_ = -1000; // hide the vanilla title label
        // The first sync arrived before this screen opened; apply it now that it is the current one.
        if (ClientPacketHandler.pendingSync != null) ClientPacketHandler.handleSync(ClientPacketHandler.pendingSync);

        this.func_230480_a_(new TexturedButton(this.field_147003_i + LEFT_ARROW_X, this.field_147009_r + ARROW_Y,
                ARROW_SIZE, ARROW_SIZE, BACK_TEXTURE, ARROW_TEX_SIZE, ARROW_TEX_SIZE,
                b -> sendAction(CJobsActionPacket.Action.PREVIOUS)));

        this.func_230480_a_(new TexturedButton(this.field_147003_i + RIGHT_ARROW_X, this.field_147009_r + ARROW_Y,
                ARROW_SIZE, ARROW_SIZE, NEXT_TEXTURE, ARROW_TEX_SIZE, ARROW_TEX_SIZE,
                b -> sendAction(CJobsActionPacket.Action.NEXT)));

        // Kept in a field, unlike the arrows, because the background pass retints it every frame.
        this.selectedButton = new TexturedButton(this.field_147003_i + SELECTED_X, this.field_147009_r + SELECTED_Y,
                SELECTED_W, SELECTED_H, SELECTED_TEXTURE, SELECTED_TEX_W, SELECTED_TEX_H,
                b -> sendAction(CJobsActionPacket.Action.SELECT));
        this.func_230480_a_(this.selectedButton);
    }

    /**
     * Only sends the request; what is shown changes when the server answers with a sync that
     * reaches updateState.
     */
    private void sendAction(CJobsActionPacket.Action action) {
        NetworkHandler.CHANNEL.sendToServer(new CJobsActionPacket(action));
    }

    /** Apply state synced from the server. */
    public void updateState(int index, boolean joined, int level, double exp, int jobCount, int maxJobs,
                            int quotaTier, int quotaProgress, int quotaTarget) {
        // Plain copies with no checks; the next frame renders the new values.
        this.currentIndex = index;
        this.joined = joined;
        this.level = level;
        this.exp = exp;
        this.jobCount = jobCount;
        this.maxJobs = maxJobs;
        this.quotaTier = quotaTier;
        this.quotaProgress = quotaProgress;
        this.quotaTarget = quotaTarget;
    }

    /**
     * The synced index is taken as an ordinal of JobType, so the enum order has to agree with the
     * server's.
     */
    private JobType currentJob() {
        return JobType.values()[this.currentIndex];
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // Resets the colour so a tint left by earlier drawing does not colour the background.
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);

        // Background, scaled from the 500x500 art to the GUI size.
        getMinecraft().func_110434_K().func_110577_a(GUI_TEXTURE);
        // Draws the whole 500x500 texture region into the 182x182 panel, a scale of about 0.364.
        func_238466_a_(matrixStack, this.field_147003_i, this.field_147009_r,
                this.field_146999_f, this.field_147000_g, 0f, 0f,
                GUI_TEX_SIZE, GUI_TEX_SIZE, GUI_TEX_SIZE, GUI_TEX_SIZE);

        // When JobIcons gives no icon for the job, the slot shows only the background art.
        ResourceLocation icon = JobIcons.icon(currentJob());
        if (icon != null) {
            getMinecraft().func_110434_K().func_110577_a(icon);
            // The icon art is 312x312 and is squeezed into the 64x64 slot.
            func_238466_a_(matrixStack, this.field_147003_i + ICON_X, this.field_147009_r + ICON_Y, ICON_SIZE,
                    ICON_SIZE, 0f, 0f, 312, 312, 312, 312);
        }

        // Selected button tint: green when this job is already joined, untinted otherwise.
        this.selectedButton.setTint(this.joined ? 0xFF77FF77 : 0xFFFFFFFF);
    }

    /**
     * Coordinates here are relative to the panel's top-left corner, not the screen.
     */
    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        // Status, centered, just above the selected button.
        String status = this.joined ? "Lv " + this.level + "  |  " + this.quotaProgress + "/"
                + this.quotaTarget : "Not joined";
        // Centring: with a 60px wide status the x is (182 - 60) / 2 = 61.
        int color = this.joined ? 0x55FF55 : 0xAAAAAA;
        int w = this.field_230712_o_.func_78256_a(status);
        // y 96 falls just below the icon (ending at 94) and above the Selected button at 118.
        this.field_230712_o_.func_238421_b_(matrixStack, status, (this.field_146999_f - w) / 2f, 96f, color);

        String hint = "/jobs profile for stats";
        int hw = this.field_230712_o_.func_78256_a(hint);
        // y 152 sits below the Selected button, which ends at 142.
        this.field_230712_o_.func_238421_b_(matrixStack, hint, (this.field_146999_f - hw) / 2f, 152f, 0x666666);
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Dims the world first; the tooltip is drawn after super so it lies over the panel and all
        // buttons.
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        renderJobTooltip(matrixStack, mouseX, mouseY);
    }

    /**
     * Hover tooltip over the icon slot -- job name, description, level / quota, and the join or leave actions.
     */
    private void renderJobTooltip(MatrixStack matrixStack, int mouseX, int mouseY) {
        // Mouse coordinates are screen-based, so the slot is offset by guiLeft/guiTop; the test is
        // half-open, e.g. x in [guiLeft + 59, guiLeft + 123).
        int sx = this.field_147003_i + ICON_X;
        int sy = this.field_147009_r + ICON_Y;
        if (mouseX < sx || mouseX >= sx + ICON_SIZE || mouseY < sy || mouseY >= sy + ICON_SIZE) return;

        JobType job = currentJob();
        List<ITextComponent> lines = new ArrayList<>();
        lines.add(new StringTextComponent(TextFormatting.YELLOW + "" + TextFormatting.BOLD + job.displayName()));
        lines.add(new StringTextComponent(TextFormatting.GRAY + JobIcons.description(job)));
        // An empty line separates the description from the status lines.
        lines.add(new StringTextComponent(""));
        if (this.joined) {
            lines.add(new StringTextComponent(TextFormatting.GREEN + "Joined - Level " + this.level
                    + TextFormatting.GRAY + " (" + String.format("%.0f", this.exp) + " XP)"));
            // quotaTier is zero-based, so tier 0 is shown as "Quota tier 1".
            lines.add(new StringTextComponent(TextFormatting.WHITE + "Quota tier " + (this.quotaTier + 1)
                    + ": " + TextFormatting.GOLD + this.quotaProgress + "/" + this.quotaTarget));
            lines.add(new StringTextComponent(TextFormatting.DARK_GRAY
                    + "Complete it to earn a lump-sum reward and move to a harder, better-paying tier."));
            // With job changing allowed, clicking Selected on a joined job is offered as leaving
            // it.
            if (LegendJobsConfig.allowJobChange.get()) {
                lines.add(new StringTextComponent(TextFormatting.RED + "Click Selected to leave this job"));
            } else {
                lines.add(new StringTextComponent(TextFormatting.DARK_RED + "This job is locked (job changing disabled)"));
            }
        } else {
            // e.g. "Not joined (1/2 jobs)" using the synced jobCount and maxJobs.
            lines.add(new StringTextComponent(TextFormatting.GRAY + "Not joined (" + this.jobCount + "/"
                    + this.maxJobs + " jobs)"));
            // Tier index 0 from the config is the target for the first tier, matching the "Tier 1"
            // label.
            lines.add(new StringTextComponent(TextFormatting.WHITE + "Tier 1 quota: " + TextFormatting.GOLD
                    + LegendJobsConfig.getQuotaTarget(job, 0) + " actions"));
            // The locked notice shows only when the player already has a job and changing jobs is
            // disabled; otherwise joining is offered.
            if (this.jobCount > 0 && !LegendJobsConfig.allowJobChange.get()) {
                lines.add(new StringTextComponent(TextFormatting.DARK_RED + "You already have a locked job"));
            } else {
                lines.add(new StringTextComponent(TextFormatting.GREEN + "Click Selected to join this job"));
            }
        }
        // The screen width and height keep the tooltip on screen; -1 as the max width means lines
        // are not wrapped.
        GuiUtils.drawHoveringText(matrixStack, lines, mouseX, mouseY,
                this.field_230708_k_, this.field_230709_l_, -1, this.field_230712_o_);
    }
}
