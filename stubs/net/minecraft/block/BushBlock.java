// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.block;

import java.util.Set;

import net.minecraft.state.Property;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;

/** A plant: it stands only on fitting ground. */
public class BushBlock extends Block {
    private static final Set<String> SOIL = Set.of("grass_block", "dirt", "coarse_dirt", "podzol", "farmland");

    public BushBlock(Property<?>... properties) {
        super(properties);
    }

    protected boolean func_200014_a_(BlockState ground, World world, BlockPos pos) {
        return SOIL.contains(Registry.field_212618_g.func_177774_c(ground.func_177230_c()).func_110623_a());
    }

    @Override
    public boolean func_196260_a(BlockState state, World world, BlockPos pos) {
        BlockPos below = pos.func_177977_b();
        return func_200014_a_(world.func_180495_p(below), world, below);
    }
}
