// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.entity.player;

import java.util.UUID;

import net.minecraft.world.World;

/** The player as its own game client sees it, in the client's world. */
public class ClientPlayerEntity extends AbstractClientPlayerEntity {

    public ClientPlayerEntity(World clientWorld, String name, UUID uuid) {
        super(clientWorld, name, uuid);
    }
}
