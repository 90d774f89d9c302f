// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.util.math;

/** The 16x16 column of blocks a position lies in. */
public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(BlockPos pos) {
        this.field_77276_a = pos.func_177958_n() >> 4;
        this.field_77275_b = pos.func_177952_p() >> 4;
    }

    /** Both coordinates packed into one long, x in the low half. */
    public long func_201841_a() {
        return (field_77276_a & 0xFFFFFFFFL) | ((field_77275_b & 0xFFFFFFFFL) << 32);
    }
}
