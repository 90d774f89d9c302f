// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A menu: slots over inventories, kept in step with the client's copy through listeners. */
public abstract class Container {
    private final ContainerType<?> type;
    public final int field_75152_c;
    public final List<Slot> field_75151_b = new ArrayList<>();
    private final List<ItemStack> lastSent = new ArrayList<>();
    private final List<IContainerListener> listeners = new ArrayList<>();

    protected Container(ContainerType<?> type, int windowId) {
        this.type = type;
        this.field_75152_c = windowId;
    }

    public ContainerType<?> func_216957_a() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        lastSent.add(ItemStack.field_190927_a);
        return slot;
    }

    public Slot func_75139_a(int slotId) {
        return field_75151_b.get(slotId);
    }

    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> stacks = NonNullList.func_191197_a(field_75151_b.size(), ItemStack.field_190927_a);
        for (int i = 0; i < field_75151_b.size(); i++) {
            stacks.set(i, field_75151_b.get(i).func_75211_c());
        }
        return stacks;
    }

    public void func_75132_a(IContainerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.func_71110_a(this, func_75138_a());
            func_75142_b();
        }
    }

    /** Sends each slot whose contents changed since the last call to the listeners. */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (!same(now, lastSent.get(i))) {
                ItemStack copy = now.func_77946_l();
                lastSent.set(i, copy);
                for (IContainerListener listener : listeners) {
                    listener.func_71111_a(this, i, copy.func_77946_l());
                }
            }
        }
    }

    private static boolean same(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && a.func_190916_E() == b.func_190916_E()
                && String.valueOf(a.func_77978_p()).equals(String.valueOf(b.func_77978_p()));
    }

    /** Sets a slot from what the server sent (the client's copy). */
    public void func_75141_a(int slotId, ItemStack stack) {
        func_75139_a(slotId).func_75215_d(stack);
    }

    /**
     * A click on a slot. The stand-in carries no stack on the cursor, so the base menu only
     * reports the stack under it; menus with their own rules override this.
     */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity player) {
        return slotId >= 0 && slotId < field_75151_b.size() ? func_75139_a(slotId).func_75211_c().func_77946_l()
                : ItemStack.field_190927_a;
    }

    public abstract boolean func_75145_c(PlayerEntity player);

    /** Called when the menu closes: it stops telling its listeners. */
    public void func_75134_a(PlayerEntity player) {
        // The game's version instead drops any stack held on the cursor, and does not clear
        // listeners there.
        listeners.clear();
    }
}
