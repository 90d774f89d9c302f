// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;

/** Who runs a command: a player, or the server console when player is null. */
public class CommandSource {
    private final MinecraftServer server;
    private final ServerPlayerEntity player;
    private final int permissionLevel;

    public CommandSource(MinecraftServer server, ServerPlayerEntity player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public MinecraftServer func_197028_i() {
        return server;
    }

    /**
     * allowLogging is ignored here, unlike Minecraft, where a true value also relays the message
     * to other operators and to the server log.
     */
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        if (player != null) {
            player.func_145747_a(message, player.func_110124_au());
        } else {
            standin.Out.print("[Server] " + message.getString());
        }
    }

    public void func_197021_a(ITextComponent message) {
        func_197030_a(new net.minecraft.util.text.StringTextComponent(TextFormatting.RED + message.getString()), false);
    }
}
