// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;

/** A brewing stand's menu: bottle slots 0-2, ingredient 3, fuel 4. */
public class BrewingStandContainer extends Container {

    public BrewingStandContainer(int windowId, PlayerInventory playerInv, IInventory stand) {
        super(null, windowId);
        // Unlike the game's menu, no player inventory slots follow the stand's five.
        func_75146_a(new Slot(stand, 0, 56, 51));
        func_75146_a(new Slot(stand, 1, 79, 58));
        func_75146_a(new Slot(stand, 2, 102, 51));
        func_75146_a(new Slot(stand, 3, 79, 17));
        func_75146_a(new Slot(stand, 4, 17, 17));
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return true;
    }
}
