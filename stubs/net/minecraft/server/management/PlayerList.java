// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

/** The online players, and the permission level each has (ops have 4). */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayerEntity> players = new ArrayList<>();
    private final Map<UUID, Integer> permissionLevels = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayerEntity> func_181057_v() {
        return players;
    }

    public ServerPlayerEntity func_152612_a(String name) {
        for (ServerPlayerEntity player : players) {
            if (player.func_200200_C_().getString().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public void setPermissionLevel(UUID id, int level) {
        permissionLevels.put(id, level);
    }

    /**
     * Unknown ids give 0 here; the game reads levels from its ops list, not a map.
     */
    public int getPermissionLevel(UUID id) {
        return permissionLevels.getOrDefault(id, 0);
    }
}
