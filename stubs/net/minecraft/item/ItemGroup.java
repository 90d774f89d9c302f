// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.item;

/** A creative-menu tab. */
public class ItemGroup {
    public static final ItemGroup field_78026_f = new ItemGroup("misc");

    private final String label;

    private ItemGroup(String label) {
        this.label = label;
    }
}
