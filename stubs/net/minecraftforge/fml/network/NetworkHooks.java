// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;

public class NetworkHooks {

    private NetworkHooks() {
    }

    /**
     * Opens a menu as Forge does: the server menu is built first (its constructor may already
     * send packets), then the client builds its copy and the screen, then the server's slot
     * contents are sent to that copy.
     */
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider provider) {
        if (player.field_71070_bA != null) {
            player.func_71053_j();
        }
        int windowId = player.func_71117_bO();
        Container menu = provider.createMenu(windowId, player.field_71071_by, player);
        if (menu == null) {
            return;
        }
        if (player.client != null) {
            player.client.openScreen(menu.func_216957_a(), windowId, provider.func_145748_c_());
        }
        // Forge also posts PlayerContainerEvent.Open here; this stub does not.
        player.field_71070_bA = menu;
        menu.func_75132_a(player);
    }
}
