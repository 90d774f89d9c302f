// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/** A farm animal: cow, pig, sheep, chicken. */
public class AnimalEntity extends LivingEntity {
    public AnimalEntity(World world, String name) {
        super(world, name, UUID.randomUUID());
    }
}
