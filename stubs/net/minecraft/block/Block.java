// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.state.Property;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;

public class Block {
    private final BlockState defaultState;

    /** A block whose default state holds the lowest value of each property. */
    public Block(Property<?>... properties) {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.func_177700_c().iterator().next());
        }
        this.defaultState = new BlockState(this, values);
    }

    public BlockState func_176223_P() {
        return defaultState;
    }

    public boolean func_196260_a(BlockState state, World world, BlockPos pos) {
        return true;
    }

    @Override
    public String toString() {
        return "Block{" + Registry.field_212618_g.func_177774_c(this) + "}";
    }
}
