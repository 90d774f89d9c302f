// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.nbt;

public class DoubleNBT implements INBT {
    private final double value;

    private DoubleNBT(double value) {
        this.value = value;
    }

    public static DoubleNBT func_229684_a_(double value) {
        return new DoubleNBT(value);
    }

    public double func_150286_g() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }

    @Override
    public INBT func_74737_b() {
        return this;
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
