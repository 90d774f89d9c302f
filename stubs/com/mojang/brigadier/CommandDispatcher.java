// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier): a small real command parser.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /**
     * Brigadier's register returns the node it has just built, whereas this stub returns the node
     * the root keeps, which differs after a merge.
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        // After a merge the root keeps its earlier node, which now holds the new children.
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Brigadier's dispatcher does not drop a leading slash, and the slash then fails to match.
        // This stub accepts input with or without one.
        String command = input.startsWith("/") ? input.substring(1) : input;
        StringReader reader = new StringReader(command);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                reader.skip();
                if (!reader.canRead()) {
                    throw unknownCommand(command, reader.getCursor());
                }
            }
            node = matchChild(node, reader, source, arguments, command);
        }
        if (node == root || node.getCommand() == null) {
            throw unknownCommand(command, reader.getCursor());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> matchChild(CommandNode<S> node, StringReader reader, S source,
                                      Map<String, Object> arguments, String command) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && literal.canUse(source) && literal.matches(word)) {
                return child;
            }
        }
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof ArgumentCommandNode<S, ?> argument && argument.canUse(source)) {
                reader.setCursor(start);
                try {
                    Object value = argument.getType().parse(reader);
                    if (!reader.canRead() || reader.peek() == ' ') {
                        arguments.put(argument.getName(), value);
                        return child;
                    }
                    error = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
        }
        if (error != null) {
            throw error;
        }
        throw unknownCommand(command, start + word.length());
    }

    private static CommandSyntaxException unknownCommand(String command, int cursor) {
        int from = Math.max(0, cursor - 10);
        String context = (from > 0 ? "..." : "") + command.substring(from, cursor);
        return new CommandSyntaxException("Unknown or incomplete command, see below for error at position "
                + cursor + ": " + context + "<--[HERE]");
    }
}
