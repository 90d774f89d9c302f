// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package standin;

import java.util.function.Consumer;

import net.minecraft.util.text.TextFormatting;

/** Where the host prints: every line also goes to whoever is listening (the console, a test). */
public final class Out {
    private static final StringBuilder captured = new StringBuilder();
    private static Consumer<String> echo = line -> { };

    private Out() {
    }

    public static synchronized void echoTo(Consumer<String> sink) {
        echo = sink;
    }

    /** Prints one line with its formatting codes removed. */
    public static synchronized void print(String text) {
        String line = TextFormatting.func_110646_a(text);
        captured.append(line).append('\n');
        echo.accept(line);
    }

    /** What was printed since the last call. */
    public static synchronized String take() {
        String text = captured.toString();
        captured.setLength(0);
        return text;
    }
}
