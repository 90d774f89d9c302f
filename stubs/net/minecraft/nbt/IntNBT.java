// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.nbt;

/**
 * Builds a new tag per call; the game caches small values.
 */
public class IntNBT implements INBT {
    private final int value;

    private IntNBT(int value) {
        this.value = value;
    }

    public static IntNBT func_229692_a_(int value) {
        return new IntNBT(value);
    }

    public int func_150287_d() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    public INBT func_74737_b() {
        return this;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
