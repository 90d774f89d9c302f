// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.block;

import net.minecraft.state.properties.IntegerProperty;

/**
 * Any ground holds it in this stub, unlike Minecraft, where nether wart needs soul sand.
 */
public class NetherWartBlock extends Block {
    public static final IntegerProperty field_176486_a = IntegerProperty.func_177719_a("age", 0, 3);

    public NetherWartBlock() {
        super(field_176486_a);
    }
}
