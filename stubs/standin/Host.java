// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package standin;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.BrewingStandContainer;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.BlockItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionUtils;
import net.minecraft.potion.Potions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.state.Property;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The game's part, in-process: it loads the mod, runs the integrated server and each player's
 * client, and plays the console lines. One host per JVM (the mod registers once).
 */
public final class Host {
    private static Host instance;

    private final Path runDir;
    private final MinecraftServer server;
    private final Map<UUID, Saved> saved = new HashMap<>();
    private final Inventory stand = new Inventory(5);
    private ServerPlayerEntity current;

    /** What the game keeps of a player who logged out. */
    private static final class Saved {
        final CompoundNBT caps;
        final List<ItemStack> inventory;

        Saved(CompoundNBT caps, List<ItemStack> inventory) {
            this.caps = caps;
            this.inventory = inventory;
        }
    }

    private Host(Path runDir) throws ReflectiveOperationException {
        this.runDir = runDir;
        // The vanilla items and blocks register first, as the game's bootstrap does.
        Items.field_190931_a.getRegistryName();
        ModLoader loader = new ModLoader();
        loader.load(runDir.resolve("config"));
        server = new MinecraftServer(runDir.toFile());
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.func_195571_aL().func_197054_a()));
        Out.print("Loaded " + loader.displayName + " (" + loader.modId + ") from META-INF/mods.toml; server started in "
                + runDir.toAbsolutePath().normalize());
    }

    /** The host, started on first use with the run dir of property standin.runDir (default run/). */
    public static synchronized Host get() {
        if (instance == null) {
            try {
                instance = new Host(Paths.get(System.getProperty("standin.runDir", "run")));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not load the mod", e);
            }
        }
        return instance;
    }

    public MinecraftServer server() {
        return server;
    }

    public Path runDir() {
        return runDir;
    }

    /** The current player, or null. */
    public ServerPlayerEntity player() {
        return current;
    }

    /** Runs one console line and gives back what it printed. */
    public synchronized String run(String line) {
        Out.take();
        String[] w = line.trim().split("\\s+");
        try {
            dispatch(line.trim(), w);
        } catch (IllegalArgumentException e) {
            Out.print(e.getMessage());
        }
        return Out.take();
    }

    private void dispatch(String line, String[] w) {
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            server.func_195571_aL().func_197059_a(current != null ? current.func_195051_bN()
                    : new net.minecraft.command.CommandSource(server, null, 4), line.substring(1));
            return;
        }
        switch (w[0]) {
            case "join" -> join(arg(w, 1), w.length > 2 && w[2].equals("op"));
            case "as" -> current = online(arg(w, 1));
            case "leave" -> leave(me());
            case "hold" -> me().func_184611_a(Hand.MAIN_HAND, stack(arg(w, 1), count(w, 2)));
            case "give" -> give(stack(arg(w, 1), count(w, 2)));
            case "inv" -> inv();
            case "use" -> use();
            // The break event is only posted: the block is not removed and a cancelled event
            // changes nothing, unlike the game, where cancelling it keeps the block.
            case "break" -> MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(
                    state(arg(w, 1), w.length > 2 ? Integer.parseInt(w[2]) : -1), me()));
            case "place" -> MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(state(arg(w, 1), -1), me()));
            case "plant" -> plant(stack(arg(w, 1), 1));
            case "kill" -> kill(arg(w, 1));
            case "craft" -> {
                ItemStack result = stack(arg(w, 1), 1);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(me(), result.func_77946_l()));
                give(result);
            }
            case "anvil" -> {
                ItemStack result = stack(arg(w, 3), 1);
                MinecraftForge.EVENT_BUS.post(new AnvilRepairEvent(me(), stack(arg(w, 1), 1), stack(arg(w, 2), 1),
                        result.func_77946_l()));
                give(result);
            }
            case "brew" -> brew(w.length > 1 ? Integer.parseInt(w[1]) : -1, w.length > 2 ? w[2] : "awkward");
            case "fish" -> {
                ItemStack caught = stack(arg(w, 1), 1);
                MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(me(), new ArrayList<>(List.of(caught.func_77946_l()))));
                give(caught);
            }
            case "walk" -> {
                me().func_70107_b(Double.parseDouble(arg(w, 1)), 64, Double.parseDouble(arg(w, 2)));
                // The height is fixed at 64 whatever the ground, unlike the game, where a player's
                // height follows the terrain.
                tick(20);
            }
            case "tick" -> tick(Integer.parseInt(arg(w, 1)));
            case "die" -> respawn(me(), true);
            case "endexit" -> respawn(me(), false);
            case "screen" -> screen(w.length > 2 ? Integer.parseInt(w[1]) : -1, w.length > 2 ? Integer.parseInt(w[2]) : -1);
            case "press" -> press(Integer.parseInt(arg(w, 1)));
            case "click" -> click(Integer.parseInt(arg(w, 1)), w.length > 2 ? w[2] : "");
            case "close" -> {
                if (me().field_71070_bA == null) {
                    throw new IllegalArgumentException("No menu is open");
                }
                me().func_71053_j();
            }
            default -> throw new IllegalArgumentException("Unknown line '" + line + "' (see README for the console lines)");
        }
    }

    private static String arg(String[] w, int i) {
        if (w.length <= i) {
            throw new IllegalArgumentException("'" + w[0] + "' needs more arguments (see README)");
        }
        return w[i];
    }

    private static int count(String[] w, int i) {
        return w.length > i ? Integer.parseInt(w[i]) : 1;
    }

    private ServerPlayerEntity me() {
        if (current == null) {
            throw new IllegalArgumentException("No player: type join <name> [op] first");
        }
        return current;
    }

    private ServerPlayerEntity online(String name) {
        ServerPlayerEntity player = server.func_184103_al().func_152612_a(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static ItemStack stack(String id, int count) {
        ResourceLocation key = ResourceLocation.func_208304_a(id);
        if (key == null || !ForgeRegistries.ITEMS.containsKey(key)) {
            throw new IllegalArgumentException("Unknown item '" + id + "'");
        }
        return new ItemStack(ForgeRegistries.ITEMS.getValue(key), count);
    }

    private static BlockState state(String id, int age) {
        ResourceLocation key = ResourceLocation.func_208304_a(id);
        Block block = key == null ? null : Registry.field_212618_g.func_82594_a(key);
        if (block == null) {
            throw new IllegalArgumentException("Unknown block '" + id + "'");
        }
        BlockState state = block.func_176223_P();
        if (age >= 0) {
            for (Property<?> p : List.of(net.minecraft.block.CropsBlock.field_176488_a,
                    net.minecraft.block.NetherWartBlock.field_176486_a)) {
                if (state.func_235901_b_(p)) {
                    @SuppressWarnings("unchecked") Property<Integer> ageProperty = (Property<Integer>) p;
                    if (!ageProperty.func_177700_c().contains(age)) {
                        throw new IllegalArgumentException("Age " + age + " is out of range for " + id);
                    }
                    return state.func_206870_a(ageProperty, age);
                }
            }
            throw new IllegalArgumentException(id + " has no age");
        }
        return state;
    }

    private void join(String name, boolean op) {
        if (server.func_184103_al().func_152612_a(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        // Offline-mode id, as the game gives offline players, so a rejoin under the same name
        // finds the entry kept by leave.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayerEntity player = new ServerPlayerEntity(server, name, id);
        Saved data = saved.get(id);
        // Only capabilities and the main inventory come back here, unlike the game, which restores
        // the whole saved player data.
        if (data != null) {
            player.deserializeCaps(data.caps);
            for (int i = 0; i < data.inventory.size(); i++) {
                player.field_71071_by.field_70462_a.set(i, data.inventory.get(i));
            }
        }
        if (op) {
            server.func_184103_al().setPermissionLevel(id, 4);
        }
        new GameClient(player);
        server.func_184103_al().func_181057_v().add(player);
        current = player;
        Out.print(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void leave(ServerPlayerEntity player) {
        if (player.field_71070_bA != null) {
            player.func_71053_j();
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        saved.put(player.func_110124_au(), new Saved(player.serializeCaps(), new ArrayList<>(player.field_71071_by.field_70462_a)));
        List<ServerPlayerEntity> players = server.func_184103_al().func_181057_v();
        players.remove(player);
        current = players.isEmpty() ? null : players.get(0);
        Out.print(player.func_200200_C_().getString() + " left the game");
    }

    /** A death, or leaving the End through its exit portal: either way a new player entity. */
    private void respawn(ServerPlayerEntity old, boolean death) {
        if (old.field_71070_bA != null) {
            old.func_71053_j();
        }
        // Nothing of the old entity is copied to the new one except through Clone handlers, unlike
        // the game, which copies the inventory and more when a player leaves the End.
        ServerPlayerEntity respawned = new ServerPlayerEntity(server, old.func_200200_C_().getString(), old.func_110124_au());
        new GameClient(respawned);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, death));
        List<ServerPlayerEntity> players = server.func_184103_al().func_181057_v();
        players.set(players.indexOf(old), respawned);
        current = respawned;
        Out.print(old.func_200200_C_().getString() + (death ? " died and respawned" : " left the End"));
    }

    private void give(ItemStack stack) {
        String what = stack.func_190916_E() + " " + stack.func_200301_q().getString();
        Out.print(me().field_71071_by.func_70441_a(stack) && stack.func_190926_b()
                ? "Gave " + what : "Inventory full: " + stack.func_190916_E() + " of " + what + " not given");
    }

    private void inv() {
        List<ItemStack> main = me().field_71071_by.field_70462_a;
        boolean any = false;
        for (int i = 0; i < main.size(); i++) {
            if (!main.get(i).func_190926_b()) {
                any = true;
                Out.print("slot " + i + (i == me().field_71071_by.field_70461_c ? " (hand)" : "") + ": "
                        + main.get(i).func_190916_E() + " " + main.get(i).func_200301_q().getString());
            }
        }
        if (!any) {
            Out.print("The inventory is empty");
        }
    }

    private void use() {
        ItemStack held = me().func_184586_b(Hand.MAIN_HAND);
        if (held.func_190926_b()) {
            throw new IllegalArgumentException("Nothing in hand");
        }
        held.func_77973_b().func_77659_a(me().field_70170_p, me(), Hand.MAIN_HAND);
    }

    /** Right-clicks the top of the ground under the player; a block item then puts its block above, if it fits there. */
    private void plant(ItemStack held) {
        ServerPlayerEntity player = me();
        player.func_184611_a(Hand.MAIN_HAND, held);
        BlockPos target = player.func_233580_cy_();
        // The result of this event is ignored, unlike Forge, where a cancelled right-click stops
        // the item from being used on the block.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, Hand.MAIN_HAND,
                target.func_177977_b(), Direction.UP));
        World world = player.field_70170_p;
        BlockState state = held.func_77973_b() instanceof BlockItem
                ? ((BlockItem) held.func_77973_b()).func_179223_d().func_176223_P() : null;
        if (state == null || !world.func_175623_d(target) || !state.func_196955_c(world, target)) {
            Out.print("Nothing was planted at " + target);
            return;
        }
        world.func_175656_a(target, state);
        held.func_190918_g(1);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(state, player));
        Out.print("Planted " + Registry.field_212618_g.func_177774_c(state.func_177230_c()) + " at " + target);
    }

    private void kill(String kind) {
        LivingEntity victim = switch (kind) {
            // Only these eight kinds exist, and the victim is not added to a world; the death
            // event is posted directly, with no damage dealt and no drops, unlike the game, where
            // it fires as an entity dies.
            case "zombie", "skeleton", "creeper", "spider" -> new MonsterEntity(server.func_241755_D_(), kind);
            case "cow", "pig", "sheep", "chicken" -> new AnimalEntity(server.func_241755_D_(), kind);
            default -> throw new IllegalArgumentException("Unknown entity '" + kind + "'");
        };
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(victim, DamageSource.func_76365_a(me())));
    }

    /** Puts that many potions of that type in the world's one brewing stand (none: leaves it as it is), then opens and closes it. */
    private void brew(int potions, String type) {
        Potion potion = Potion.func_185168_a(type);
        if (potions < -1 || potions > 3 || potion == Potions.field_185229_a) {
            throw new IllegalArgumentException("A brewing stand holds 0 to 3 potions (water, awkward)");
        }
        ServerPlayerEntity player = me();
        if (player.field_71070_bA != null) {
            player.func_71053_j();
        }
        for (int i = 0; i < 3 && potions >= 0; i++) {
            stand.func_70299_a(i, i < potions ? PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), potion) : ItemStack.field_190927_a);
        }
        // All players share the one stand inventory, and the menu is opened and closed at once, so
        // only code that runs on opening or closing sees it.
        Container menu = new BrewingStandContainer(player.func_71117_bO(), player.field_71071_by, stand);
        player.field_71070_bA = menu;
        player.func_71053_j();
    }

    /** n ticks: the server tick, with each player's tick inside it, START then END. */
    public void tick(int n) {
        // Only the Forge tick events are posted: no world, entity or block ticks run, unlike the
        // game's server tick.
        for (int i = 0; i < n; i++) {
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
                for (ServerPlayerEntity p : new ArrayList<>(server.func_184103_al().func_181057_v())) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, p));
                }
            }
        }
    }

    private Screen openScreen() {
        Screen screen = me().client.screen();
        if (screen == null) {
            throw new IllegalArgumentException("No screen is open");
        }
        return screen;
    }

    private void screen(int mouseX, int mouseY) {
        Screen screen = openScreen();
        me().client.act(() -> {
            Out.print("screen \"" + screen.func_231171_q_().getString() + "\" (" + screen.getClass().getSimpleName() + ", "
                    + screen.field_230708_k_ + "x" + screen.field_230709_l_ + ")");
            screen.func_230430_a_(new MatrixStack(), mouseX, mouseY, 0f);
            for (int i = 0; i < screen.field_230710_m_.size(); i++) {
                Widget b = screen.field_230710_m_.get(i);
                Out.print("press " + (i + 1) + ": \"" + b.func_230458_i_().getString() + "\" at " + b.field_230690_l_ + ","
                        + b.field_230691_m_ + (b.field_230694_p_ ? "" : " (hidden)") + (b.field_230693_o_ ? "" : " (inactive)"));
            }
        });
    }

    private void press(int n) {
        Screen screen = openScreen();
        if (n < 1 || n > screen.field_230710_m_.size()) {
            throw new IllegalArgumentException("The screen has buttons 1 to " + screen.field_230710_m_.size());
        }
        Widget button = screen.field_230710_m_.get(n - 1);
        if (!button.field_230694_p_ || !button.field_230693_o_) {
            throw new IllegalArgumentException("Button " + n + " is " + (button.field_230694_p_ ? "inactive" : "hidden"));
        }
        me().client.act(button::func_230930_b_);
    }

    private void click(int slot, String mode) {
        ServerPlayerEntity player = me();
        Container serverMenu = player.field_71070_bA;
        if (serverMenu == null || player.client.player.field_71070_bA == null) {
            throw new IllegalArgumentException("No menu is open");
        }
        if (slot < 0 || slot >= serverMenu.field_75151_b.size()) {
            throw new IllegalArgumentException("The menu has slots 0 to " + (serverMenu.field_75151_b.size() - 1));
        }
        int button = mode.equals("right") ? 1 : 0;
        ClickType type = mode.equals("shift") ? ClickType.QUICK_MOVE : ClickType.PICKUP;
        player.client.act(() -> player.client.player.field_71070_bA.func_184996_a(slot, button, type, player.client.player));
        serverMenu.func_184996_a(slot, button, type, player);
        if (player.field_71070_bA != null) {
            player.field_71070_bA.func_75142_b();
        }
    }
}
