// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

/** The start: loads the mod in the host, then plays console lines from standard input until quit. */
public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws IOException {
        Out.echoTo(System.out::println);
        // The game's log shows the mod's info and warnings (Log4j's own default is errors only).
        Configurator.setRootLevel(Level.INFO);
        Host host = Host.get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.print("> ");
        System.out.flush();
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            host.run(line);
            System.out.print("> ");
            System.out.flush();
        }
        System.out.println();
    }
}
