// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.block;

import net.minecraft.state.properties.IntegerProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class CropsBlock extends BushBlock {
    public static final IntegerProperty field_176488_a = IntegerProperty.func_177719_a("age", 0, 7);

    public CropsBlock() {
        super(field_176488_a);
    }

    /**
     * Only the ground is checked here, unlike Minecraft, where crops also need light level 8 or
     * open sky to stay in place.
     */
    @Override
    protected boolean func_200014_a_(BlockState ground, World world, BlockPos pos) {
        return ground.func_177230_c() == Blocks.field_150458_ak;
    }

    public int func_185526_g() {
        return 7;
    }

    public boolean func_185525_y(BlockState state) {
        return state.func_177229_b(field_176488_a) >= func_185526_g();
    }
}
