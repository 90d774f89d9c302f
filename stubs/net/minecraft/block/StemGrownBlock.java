// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.block;

/** A block grown by a stem: melon or pumpkin. */
public class StemGrownBlock extends Block {
}
