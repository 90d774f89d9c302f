// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.server;

import java.io.File;

import net.minecraft.command.Commands;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.World;

/** The integrated server: its data directory, world, players and commands. */
public class MinecraftServer {
    private final File dataDirectory;
    private final World world = new World(false, this);
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();

    public MinecraftServer(File dataDirectory) {
        this.dataDirectory = dataDirectory;
    }

    public File func_71238_n() {
        return dataDirectory;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public World func_241755_D_() {
        return world;
    }

    public Commands func_195571_aL() {
        return commands;
    }
}
