// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

/** A world: the server's (with its server) or a client's copy (isRemote, no server). */
public class World {
    public final boolean field_72995_K;
    private final MinecraftServer server;

    public World(boolean isRemote, MinecraftServer server) {
        this.field_72995_K = isRemote;
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }
}
