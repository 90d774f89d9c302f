// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.block;

/** A tree sapling. */
public class SaplingBlock extends BushBlock {
}
