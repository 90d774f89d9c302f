// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    public World field_70170_p;
    private final UUID uuid;
    private final String name;
    private double x;
    /**
     * Entities start at height 64 in this stub, unlike Minecraft, where a new entity starts at 0,
     * 0, 0.
     */
    private double y = 64;
    private double z;

    protected Entity(World world, String name, UUID uuid) {
        super(Entity.class);
        this.field_70170_p = world;
        this.name = name;
        this.uuid = uuid;
        gatherCapabilities();
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public ITextComponent func_200200_C_() {
        return new StringTextComponent(name);
    }

    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
