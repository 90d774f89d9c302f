// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/**
 * One player's game client: its own player entity in a client world, and the screen it shows.
 * The one Minecraft instance shows whichever client is acting; act() switches it over.
 */
public class GameClient {
    private static GameClient active;

    public final ServerPlayerEntity serverPlayer;
    public final ClientPlayerEntity player;
    private Screen screen;

    public GameClient(ServerPlayerEntity serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.player = new ClientPlayerEntity(new World(true, null), serverPlayer.func_200200_C_().getString(),
                serverPlayer.func_110124_au());
        serverPlayer.client = this;
    }

    /** The client whose work is running now, or null. */
    public static GameClient active() {
        return active;
    }

    /** Runs client-side work with Minecraft showing this client's player and screen. */
    public void act(Runnable work) {
        Minecraft mc = Minecraft.func_71410_x();
        GameClient previous = active;
        if (previous != null) {
            previous.screen = mc.field_71462_r;
        }
        active = this;
        mc.field_71439_g = player;
        mc.field_71462_r = screen;
        try {
            work.run();
        } finally {
            screen = mc.field_71462_r;
            active = previous;
            mc.field_71439_g = previous == null ? null : previous.player;
            mc.field_71462_r = previous == null ? null : previous.screen;
        }
    }

    public Screen screen() {
        return screen;
    }

    /** The server opened a menu: build the client's copy and its screen. */
    public void openScreen(ContainerType<?> type, int windowId, ITextComponent title) {
        act(() -> ScreenManager.func_216909_a(type, Minecraft.func_71410_x(), windowId, title));
    }

    /** The server sent a slot's contents for the menu with that window id. */
    public void setSlot(int windowId, int slot, ItemStack stack) {
        if (player.field_71070_bA != null && player.field_71070_bA.field_75152_c == windowId) {
            player.field_71070_bA.func_75141_a(slot, stack);
        }
    }

    /** The server closed the menu. */
    public void closeScreen() {
        player.field_71070_bA = null;
        act(() -> Minecraft.func_71410_x().func_147108_a(null));
    }
}
