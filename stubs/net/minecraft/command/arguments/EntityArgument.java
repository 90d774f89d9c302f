// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

/** A player argument: an online player's name, or @s for the one running the command. */
public class EntityArgument implements ArgumentType<String> {

    private EntityArgument() {
    }

    public static EntityArgument func_197096_c() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String name = reader.readUnquotedString();
        if (name.isEmpty()) {
            throw new CommandSyntaxException("Invalid name or UUID");
        }
        return name;
    }

    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> ctx, String name) throws CommandSyntaxException {
        String selector = ctx.getArgument(name, String.class);
        CommandSource source = ctx.getSource();
        // Only @s and exact player names resolve here, unlike Minecraft, which also takes other
        // selectors such as @p and @r, and UUIDs.
        ServerPlayerEntity player = selector.equals("@s") ? source.func_197035_h()
                : source.func_197028_i().func_184103_al().func_152612_a(selector);
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }
}
