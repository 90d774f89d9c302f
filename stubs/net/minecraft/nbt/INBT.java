// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.nbt;

/** A tag of the named binary format: each kind has a type id. */
public interface INBT {

    /** The tag's type id: 1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound. */
    byte func_74732_a();

    /** A deep copy of the tag. */
    INBT func_74737_b();
}
