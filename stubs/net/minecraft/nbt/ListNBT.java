// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all share one type id. */
public class ListNBT extends AbstractList<INBT> implements INBT {
    private final List<INBT> tags = new ArrayList<>();

    /** Element type id, 0 while the list is empty. */
    public int func_230528_d__() {
        return tags.isEmpty() ? 0 : tags.get(0).func_74732_a();
    }

    @Override
    public INBT get(int index) {
        return tags.get(index);
    }

    @Override
    public int size() {
        return tags.size();
    }

    @Override
    public INBT set(int index, INBT tag) {
        // No type check here, where the game's list throws on a mismatched type.
        return tags.set(index, tag);
    }

    @Override
    public void add(int index, INBT tag) {
        if (!tags.isEmpty() && tag.func_74732_a() != func_230528_d__()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.func_74732_a()
                    + " to list of " + func_230528_d__());
        }
        tags.add(index, tag);
    }

    @Override
    public INBT remove(int index) {
        return tags.remove(index);
    }

    /** The string at index, or "" when there is none or it is not a string. */
    public String func_150307_f(int index) {
        if (index >= 0 && index < tags.size() && tags.get(index) instanceof StringNBT) {
            return ((StringNBT) tags.get(index)).func_150285_a_();
        }
        return "";
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public ListNBT func_74737_b() {
        ListNBT copy = new ListNBT();
        for (INBT tag : tags) {
            copy.add(tag.func_74737_b());
        }
        return copy;
    }
}
