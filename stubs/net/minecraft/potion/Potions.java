// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.potion;

/** The potion types the brewing stand of the console and the brewer's job name. */
public class Potions {
    /**
     * Only three of the game's potions.
     */
    public static final Potion field_185229_a = new Potion("empty");
    public static final Potion field_185230_b = new Potion("water");
    public static final Potion field_185233_e = new Potion("awkward");

    private Potions() {
    }
}
