// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.item;

public class HoeItem extends ToolItem {
    public HoeItem(Item.Properties properties) {
        super(properties);
    }
}
