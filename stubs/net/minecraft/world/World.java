// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * A world: the server's (with its server) or a client's copy (isRemote, no server). It is flat:
 * farmland below y 64, air above, plus the blocks set in it.
 */
public class World {
    public final boolean field_72995_K;
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public World(boolean isRemote, MinecraftServer server) {
        this.field_72995_K = isRemote;
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public BlockState func_180495_p(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) {
            return set;
        }
        return (pos.func_177956_o() < 64 ? Blocks.field_150458_ak : Blocks.field_150350_a).func_176223_P();
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    /**
     * This always returns true; Minecraft returns false outside build height or when nothing
     * changes.
     */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }
}
