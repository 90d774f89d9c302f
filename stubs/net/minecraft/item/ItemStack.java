// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.text.ITextComponent;

/** A count of one item, with optional NBT (display name and lore). */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private CompoundNBT tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190918_g(int amount) {
        this.count -= amount;
    }

    public void func_190917_f(int amount) {
        this.count += amount;
    }

    public int func_77976_d() {
        return func_77973_b().func_77639_j();
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.func_74737_b();
        return copy;
    }

    public CompoundNBT func_77978_p() {
        return tag;
    }

    public CompoundNBT func_196082_o() {
        if (tag == null) {
            tag = new CompoundNBT();
        }
        return tag;
    }

    public CompoundNBT func_190925_c(String key) {
        func_196082_o();
        if (!tag.func_74764_b(key)) {
            tag.func_218657_a(key, new CompoundNBT());
        }
        return tag.func_74775_l(key);
    }

    /** The custom name from display.Name when set, else the item's name. */
    public ITextComponent func_200301_q() {
        // Only the key's presence is checked here, while Minecraft also needs a string there and
        // falls back to the item's name when the text fails to parse.
        if (tag != null && tag.func_74775_l("display").func_74764_b("Name")) {
            return ITextComponent.Serializer.func_240643_a_(tag.func_74775_l("display").func_74779_i("Name"));
        }
        return func_77973_b().func_200296_o();
    }

    public ItemStack func_200302_a(ITextComponent name) {
        func_190925_c("display").func_74778_a("Name", ITextComponent.Serializer.func_150696_a(name));
        return this;
    }

    /** The lore lines stored under display.Lore. */
    public List<ITextComponent> func_82840_a() {
        // Only the lore lines are returned, while Minecraft's tooltip starts with the display name
        // and adds further lines.
        List<ITextComponent> lines = new ArrayList<>();
        if (tag != null) {
            ListNBT lore = tag.func_74775_l("display").func_150295_c("Lore", 8);
            for (int i = 0; i < lore.size(); i++) {
                lines.add(ITextComponent.Serializer.func_240643_a_(lore.func_150307_f(i)));
            }
        }
        return lines;
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b();
    }
}
