// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.nbt;

/**
 * Builds a new tag per call; the game reuses cached tags.
 */
public class ByteNBT implements INBT {
    private final byte value;

    private ByteNBT(byte value) {
        this.value = value;
    }

    public static ByteNBT func_229671_a_(byte value) {
        return new ByteNBT(value);
    }

    public byte func_150290_f() {
        return value;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }

    @Override
    public INBT func_74737_b() {
        return this;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
