// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.client.entity.player;

import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayerEntity extends PlayerEntity {

    protected AbstractClientPlayerEntity(World world, String name, UUID uuid) {
        super(world, name, uuid);
    }

    /** The default skin: no skin server is reached. */
    public ResourceLocation func_110306_p() {
        // This is always Steve, unlike Minecraft's per-UUID default.
        return new ResourceLocation("minecraft", "textures/entity/steve.png");
    }
}
