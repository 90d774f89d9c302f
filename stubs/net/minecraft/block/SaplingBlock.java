// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.block;

import net.minecraft.state.properties.IntegerProperty;

public class SaplingBlock extends Block {
    public static final IntegerProperty field_176479_b = IntegerProperty.func_177719_a("stage", 0, 1);

    public SaplingBlock() {
        super(field_176479_b);
    }
}
