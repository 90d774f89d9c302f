// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/** A player; what reaches them (chat, action bar, sounds) is printed with their name. */
public abstract class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    /** The menu open on this side, null when none is. */
    public Container field_71070_bA;

    protected PlayerEntity(World world, String name, UUID uuid) {
        super(world, name, uuid);
    }

    @Override
    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
    }

    @Override
    public void func_184611_a(Hand hand, ItemStack stack) {
        if (hand == Hand.MAIN_HAND) {
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        } else {
            field_71071_by.field_184439_c.set(0, stack);
        }
    }

    /**
     * The sender is ignored and the message is only printed, where Minecraft sends it to the
     * player's client.
     */
    public void func_145747_a(ITextComponent message, UUID sender) {
        standin.Out.print("[" + func_200200_C_().getString() + "] " + message.getString());
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        standin.Out.print("[" + func_200200_C_().getString() + "] " + (actionBar ? "(action bar) " : "") + message.getString());
    }

    /**
     * The category, volume and pitch are ignored here, and the sound is only printed rather than
     * played.
     */
    public void func_213823_a(SoundEvent sound, SoundCategory category, float volume, float pitch) {
        standin.Out.print("[" + func_200200_C_().getString() + "] (sound " + sound.func_187503_a() + ")");
    }
}
