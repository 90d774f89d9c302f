// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.command.arguments;

import net.minecraft.item.Item;

/** A parsed item argument. */
public class ItemInput {
    private final Item item;

    public ItemInput(Item item) {
        this.item = item;
    }

    public Item func_197319_a() {
        return item;
    }
}
