/*
 * Builds the /legendjobs command tree and registers it three times, once under each of the root
 * literals legendjobs, jobs and lj. Every handler either opens a server-side container screen for
 * a player through NetworkHooks, or builds a single multi-line coloured chat message and sends it
 * back to the command source. The message handlers read tier values from LegendJobsConfig and
 * per-player values from the PLAYER_DATA capability. Leaving a job goes through JobsManager.
 * Selecting another player needs permission level 2 and reload needs level 3, except stats, whose
 * player argument carries no requires clause. Every handler returns 1.
 */
package com.obdato.legendjobs.commands;

import com.obdato.legendjobs.capability.LegendJobsCapabilities;
import com.obdato.legendjobs.config.LegendJobsConfig;
import com.obdato.legendjobs.economy.EconomyAPI;
import com.obdato.legendjobs.jobs.JobType;
import com.obdato.legendjobs.jobs.JobsManager;
import com.obdato.legendjobs.menu.JobIcons;
import com.obdato.legendjobs.menu.JobProfileMenu;
import com.obdato.legendjobs.menu.JobsMenu;
import com.obdato.legendjobs.shop.ShopCatalog;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.AbstractMap;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.NetworkHooks;

/** Definizioni comandi /jobs (alias: /lj, /legendjobs). */
public class JobsCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        String[] roots = {"legendjobs", "jobs", "lj"};
        for (String root : roots) {
            // Each root gets a complete tree of its own instead of redirecting to one shared node,
            // so all three roots take exactly the same arguments.
            LiteralArgumentBuilder<CommandSource> cmd = Commands.func_197057_a(root)
                    .executes(ctx -> openJobsMenu(ctx.getSource()))
                    .then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
                            .requires(src -> src.func_197034_c(2))
                            .executes(ctx -> openJobsMenuFor(ctx.getSource(), EntityArgument.func_197089_d(ctx, "target"))))
                    .then(Commands.func_197057_a("list").executes(ctx -> listJobs(ctx.getSource())))
                    .then(Commands.func_197057_a("guide").executes(ctx -> guide(ctx.getSource())))
                    .then(Commands.func_197057_a("join")
                            .executes(ctx -> openJobsMenu(ctx.getSource()))
                            .then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
                                    .requires(src -> src.func_197034_c(2))
                                    .executes(ctx -> openJobsMenuFor(ctx.getSource(), EntityArgument.func_197089_d(ctx, "target")))))
                    .then(Commands.func_197057_a("reload")
                            .requires(src -> src.func_197034_c(3))
                            .executes(ctx -> reload(ctx.getSource())))
                    .then(Commands.func_197057_a("profile")
                            .executes(ctx -> openJobProfile(ctx.getSource(), ctx.getSource().func_197035_h()))
                            .then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
                                    .requires(src -> src.func_197034_c(2))
                                    .executes(ctx -> openJobProfile(ctx.getSource(), EntityArgument.func_197089_d(ctx, "target")))))
                    .then(Commands.func_197057_a("stats")
                            .executes(ctx -> stats(ctx.getSource(), null))
                            .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                                    .executes(ctx -> stats(ctx.getSource(), EntityArgument.func_197089_d(ctx, "player")))));

            // Runs once per root, so each root gets its own per-job branches. The job variable is
            // a new binding on each pass, so each lambda below keeps its own JobType.
            for (JobType job : JobType.values()) {
                // Brigadier merges children that share a name, so repeating the leave literal on
                // each pass yields one leave node with one child per job id. The same merging
                // applies to info and top.
                cmd.then(Commands.func_197057_a("leave")
                        .then(Commands.func_197057_a(job.id()).executes(ctx -> leave(ctx.getSource(), job))));
                cmd.then(Commands.func_197057_a("info")
                        .then(Commands.func_197057_a(job.id()).executes(ctx -> info(ctx.getSource(), job))));
                cmd.then(Commands.func_197057_a("top")
                        .then(Commands.func_197057_a(job.id())
                                .executes(ctx -> top(ctx.getSource(), job, 10))
                                .then(Commands.func_197056_a("count", IntegerArgumentType.integer(1, 50))
                                        .executes(ctx -> top(ctx.getSource(), job, IntegerArgumentType.getInteger(ctx, "count"))))));
            }
            // Registering the builder turns it into the dispatcher's node for this root. The next
            // pass starts from a fresh builder.
            dispatcher.register(cmd);
        }
    }

    /** Apertura della GUI dal server via NetworkHooks.openGui con SimpleNamedContainerProvider. */
    private static int openJobsMenu(CommandSource source) throws CommandSyntaxException {
        // Resolving the source as a player throws CommandSyntaxException for non-player sources
        // such as the console. Brigadier reports that as a command error.
        return openJobsMenuFor(source, source.func_197035_h());
    }

    private static int openJobsMenuFor(CommandSource source, ServerPlayerEntity target) {
        // The screen opens for target, not necessarily for whoever ran the command. The factory
        // ignores its player parameter and builds the menu from the window id and inventory alone.
        NetworkHooks.openGui(target, new SimpleNamedContainerProvider(
                (id, inv, p) -> new JobsMenu(id, inv), new StringTextComponent("Legend Jobs")));
        return 1;
    }

    /**
     * As with the jobs menu, the profile screen opens on the target's client. When an operator
     * names another player, that player sees it, not the operator.
     */
    private static int openJobProfile(CommandSource source, ServerPlayerEntity target) {
        NetworkHooks.openGui(target, new SimpleNamedContainerProvider(
                (id, inv, p) -> new JobProfileMenu(id, inv), new StringTextComponent("Job Profile")));
        return 1;
    }

    /**
     * Builds one message with a line for every JobType in declaration order, followed by a hint
     * line.
     */
    private static int listJobs(CommandSource source) {
        StringBuilder sb = new StringBuilder(TextFormatting.GOLD + "=== Legend Jobs - Available jobs ===\n");
        for (JobType job : JobType.values()) {
            sb.append(TextFormatting.YELLOW).append("- ").append(job.displayName()).append("\n");
        }
        sb.append(TextFormatting.GRAY).append("Use /jobs join to open the jobs menu.");
        source.func_197030_a(new StringTextComponent(sb.toString()), false);
        return 1;
    }

    /** Riepilogo rapido: tutti i lavori con il Tier 1 della quota. */
    private static int guide(CommandSource source) {
        StringBuilder sb = new StringBuilder(TextFormatting.GOLD + "=== Legend Jobs - Quick guide (tier 1) ===\n");
        for (JobType job : JobType.values()) {
            // Index 0 is the first tier, so the guide only ever shows the first quota tier of each
            // job.
            int target = LegendJobsConfig.getQuotaTarget(job, 0);
            double pay = LegendJobsConfig.getQuotaPay(job, 0);
            double exp = LegendJobsConfig.getQuotaExp(job, 0);
            // Pay goes through EconomyAPI.format, while XP is rounded to a whole number by %.0f.
            // That format rounds half up, so 12.5 XP shows as 13.
            sb.append(TextFormatting.YELLOW).append(job.displayName()).append(TextFormatting.GRAY).append(": ")
              .append(target).append(" actions -> ").append(TextFormatting.GREEN).append("+")
              .append(EconomyAPI.format(pay)).append(TextFormatting.GRAY).append(" / ")
              .append(TextFormatting.AQUA).append("+").append(String.format("%.0f", exp)).append(" XP\n");
        }
        sb.append(TextFormatting.GRAY).append("Use /jobs join to open the Jobs menu and pick one, ")
          .append("or /jobs info <job> for all 5 tiers.");
        source.func_197030_a(new StringTextComponent(sb.toString()), false);
        return 1;
    }

    /**
     * Each outcome of JobsManager.leave maps to its own message. Any result other than OK, LOCKED
     * or TOO_SOON falls into the last branch and is reported as not having the job.
     */
    private static int leave(CommandSource source, JobType job) throws CommandSyntaxException {
        ServerPlayerEntity player = source.func_197035_h();
        JobsManager.LeaveResult res = JobsManager.leave(player, job);
        if (res == JobsManager.LeaveResult.OK) {
            source.func_197030_a(new StringTextComponent(TextFormatting.YELLOW + "You left the "
                    + job.displayName() + " job."), false);
        } else if (res == JobsManager.LeaveResult.LOCKED) {
            source.func_197030_a(new StringTextComponent(TextFormatting.RED
                    + "Your job is locked - an admin must enable job changing in the config first."), false);
        } else if (res == JobsManager.LeaveResult.TOO_SOON) {
            // The remaining-days message is sent only when the capability is present. Without it
            // the player gets no message, yet the command still returns 1.
            player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(d -> {
                long days = JobsManager.daysUntilCanChange(d, job);
                source.func_197030_a(new StringTextComponent(TextFormatting.RED
                        + "You must wait " + days + " more real day(s) before changing this job."), false);
            });
        } else {
            source.func_197030_a(new StringTextComponent(TextFormatting.RED + "You don't have that job."), false);
        }
        return 1;
    }

    /** Indicazioni su come guadagnare il lavoro: descrizione + cosa contare + ricompense per tier. */
    private static int info(CommandSource source, JobType job) {
        StringBuilder sb = new StringBuilder();
        sb.append(TextFormatting.GOLD).append("=== ").append(job.displayName()).append(" ===\n");
        sb.append(TextFormatting.GRAY).append(JobIcons.description(job)).append("\n");
        // Lists every tier, 0..4 in config terms, printed as 1..5 to match the "all 5 tiers" hint
        // in the guide.
        for (int t = 0; t < LegendJobsConfig.TIERS_PER_JOB; t++) {
            // The loop bound comes from TIERS_PER_JOB, so the number of lines printed follows that
            // constant.
            sb.append(TextFormatting.WHITE).append("Tier ").append(t + 1).append(": ")
              .append(TextFormatting.GOLD).append(LegendJobsConfig.getQuotaTarget(job, t))
              .append(" actions").append(TextFormatting.GRAY).append(" -> ")
              .append(TextFormatting.GREEN).append("+").append(LegendJobsConfig.getQuotaPay(job, t))
              .append(TextFormatting.GRAY).append(" / ").append(TextFormatting.AQUA)
              .append("+").append(LegendJobsConfig.getQuotaExp(job, t)).append(" XP\n");
        }
        source.func_197030_a(new StringTextComponent(sb.toString()), false);
        return 1;
    }

    private static int stats(CommandSource source, ServerPlayerEntity target) throws CommandSyntaxException {
        // A null target means stats was run without a player argument, so the caller's own data is
        // shown.
        ServerPlayerEntity player = target != null ? target : source.func_197035_h();
        // If the player has no PLAYER_DATA capability, nothing is sent.
        player.getCapability(LegendJobsCapabilities.PLAYER_DATA).ifPresent(d -> {
            StringBuilder sb = new StringBuilder();
            sb.append(TextFormatting.GOLD).append("=== ").append(player.func_200200_C_().getString()).append("'s jobs ===\n");
            if (d.getJobs().isEmpty()) {
                sb.append(TextFormatting.GRAY).append("No job joined yet.\n");
            }
            // Produces one line per joined job in the order getJobs returns them.
            for (JobType job : d.getJobs()) {
                sb.append(TextFormatting.YELLOW).append(job.displayName())
                  .append(TextFormatting.WHITE).append(" - level ").append(TextFormatting.GOLD)
                  .append(d.getLevel(job)).append(TextFormatting.WHITE).append(" (")
                  .append(String.format("%.0f", d.getExp(job))).append(" XP)")
                  .append(TextFormatting.GRAY).append(" | quota tier ").append(d.getQuotaTier(job) + 1)
                  .append(": ").append(d.getQuotaProgress(job)).append("/")
                  .append(LegendJobsConfig.getQuotaTarget(job, d.getQuotaTier(job)));
                // When job changing is disabled, every job is shown as locked and no waiting time
                // is computed.
                if (!LegendJobsConfig.allowJobChange.get()) {
                    sb.append(TextFormatting.DARK_RED).append(" | locked (job changing disabled)");
                } else {
                    long days = JobsManager.daysUntilCanChange(d, job);
                    // A zero or negative wait adds nothing, so the line only mentions a waiting
                    // period while one remains.
                    if (days > 0) sb.append(TextFormatting.DARK_AQUA).append(" | can change in ").append(days).append(" day(s)");
                }
                sb.append("\n");
            }
            // Progressi di oggi e scoperte rare totali.
            long day = System.currentTimeMillis() / 86400000L;
            // A stored count from an earlier day is read as 0 for display only. The player data
            // itself is left unchanged.
            int done = d.getDailyQuestDay() == day ? d.getDailyQuestCount() : 0;
            int cap = LegendJobsConfig.dailyQuestLimit.get();
            sb.append(TextFormatting.AQUA).append("Quotas completed today: ").append(TextFormatting.WHITE)
              .append(done).append(cap > 0 ? "/" + cap : " (unlimited)").append("\n");
            sb.append(TextFormatting.LIGHT_PURPLE).append("Rare finds (lifetime): ").append(TextFormatting.WHITE)
              .append(d.getRareFindCount());
            source.func_197030_a(new StringTextComponent(sb.toString()), false);
        });
        return 1;
    }

    private static int top(CommandSource source, JobType job, int count) {
        // Only players currently online are ranked. Offline players' data is not consulted.
        List<ServerPlayerEntity> players = source.func_197028_i().func_184103_al().func_181057_v();
        // Players without the job, or without the capability, get -1 and are dropped, while level
        // 0 is kept. The sort is descending by level. A sorted ordered stream is stable, so equal
        // levels keep the server list's order before being cut to count entries.
        List<Map.Entry<ServerPlayerEntity, Integer>> ranking = players.stream()
                .map(p -> new AbstractMap.SimpleEntry<>(p, p.getCapability(LegendJobsCapabilities.PLAYER_DATA)
                        .map(d -> d.hasJob(job) ? d.getLevel(job) : -1).orElse(-1)))
                .filter(e -> e.getValue() >= 0)
                .sorted(Comparator.comparing(Map.Entry<ServerPlayerEntity, Integer>::getValue).reversed())
                .limit(count)
                .collect(Collectors.toList());
        StringBuilder sb = new StringBuilder(TextFormatting.GOLD + "=== Top " + job.displayName() + " ===\n");
        int rank = 1;
        for (Map.Entry<ServerPlayerEntity, Integer> e : ranking) {
            sb.append(TextFormatting.WHITE).append(rank++).append(". ").append(TextFormatting.YELLOW)
              .append(e.getKey().func_200200_C_().getString()).append(TextFormatting.GRAY).append(" - level ")
              .append(TextFormatting.GOLD).append(e.getValue()).append("\n");
        }
        // The header is always sent. This line replaces an otherwise empty list.
        if (ranking.isEmpty()) sb.append(TextFormatting.GRAY).append("No online player has this job.\n");
        source.func_197030_a(new StringTextComponent(sb.toString()), false);
        return 1;
    }

    private static int reload(CommandSource source) {
        // Only the shop catalog cache is cleared here. The config itself is not re-read by this
        // command.
        ShopCatalog.invalidate();
        source.func_197030_a(new StringTextComponent(TextFormatting.GREEN
                + "Legend Jobs: the config file is reloaded automatically by Forge whenever it changes on disk. "
                + "The shop catalog cache was cleared and will rebuild on next use."), false);
        return 1;
    }
}
