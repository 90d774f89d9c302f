// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.nbt;

/**
 * Builds a new tag per call; the game caches small values.
 */
public class LongNBT implements INBT {
    private final long value;

    private LongNBT(long value) {
        this.value = value;
    }

    public static LongNBT func_229698_a_(long value) {
        return new LongNBT(value);
    }

    public long func_150291_c() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 4;
    }

    @Override
    public INBT func_74737_b() {
        return this;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
