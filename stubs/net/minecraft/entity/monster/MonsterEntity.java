// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.entity.monster;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/** A hostile mob: zombie, skeleton, creeper, spider. */
public class MonsterEntity extends LivingEntity implements IMob {
    public MonsterEntity(World world, String name) {
        super(world, name, UUID.randomUUID());
    }
}
