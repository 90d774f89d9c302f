// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.potion;

import java.util.HashMap;
import java.util.Map;

/** A potion type, named by its id. */
public class Potion {
    private static final Map<String, Potion> BY_ID = new HashMap<>();

    final String id;

    Potion(String name) {
        this.id = "minecraft:" + name;
        BY_ID.put(id, this);
    }

    /** The potion of that id ("water" or "minecraft:water"); EMPTY when there is none. */
    public static Potion func_185168_a(String name) {
        return BY_ID.getOrDefault(name.contains(":") ? name : "minecraft:" + name, Potions.field_185229_a);
    }
}
