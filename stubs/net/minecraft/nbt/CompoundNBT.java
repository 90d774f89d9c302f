// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Named tags; getters give 0, false or an empty tag when the key is absent or of another type. */
public class CompoundNBT implements INBT {
    private final Map<String, INBT> tags = new LinkedHashMap<>();

    public void func_74768_a(String key, int value) {
        tags.put(key, IntNBT.func_229692_a_(value));
    }

    public void func_74780_a(String key, double value) {
        tags.put(key, DoubleNBT.func_229684_a_(value));
    }

    public void func_74757_a(String key, boolean value) {
        tags.put(key, ByteNBT.func_229671_a_((byte) (value ? 1 : 0)));
    }

    public void func_74772_a(String key, long value) {
        tags.put(key, LongNBT.func_229698_a_(value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, StringNBT.func_229705_a_(value));
    }

    public INBT func_218657_a(String key, INBT value) {
        return tags.put(key, value);
    }

    public INBT func_74781_a(String key) {
        return tags.get(key);
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    public int func_74762_e(String key) {
        INBT tag = tags.get(key);
        // Only an IntNBT counts here; the game reads any numeric tag, so a stored byte or long
        // gives its number, not 0.
        return tag instanceof IntNBT ? ((IntNBT) tag).func_150287_d() : 0;
    }

    public double func_74769_h(String key) {
        INBT tag = tags.get(key);
        return tag instanceof DoubleNBT ? ((DoubleNBT) tag).func_150286_g() : 0D;
    }

    public boolean func_74767_n(String key) {
        INBT tag = tags.get(key);
        // Only a ByteNBT counts; the game reads any numeric tag's byte value.
        return tag instanceof ByteNBT && ((ByteNBT) tag).func_150290_f() != 0;
    }

    public long func_74763_f(String key) {
        INBT tag = tags.get(key);
        return tag instanceof LongNBT ? ((LongNBT) tag).func_150291_c() : 0L;
    }

    public String func_74779_i(String key) {
        INBT tag = tags.get(key);
        return tag instanceof StringNBT ? ((StringNBT) tag).func_150285_a_() : "";
    }

    public CompoundNBT func_74775_l(String key) {
        INBT tag = tags.get(key);
        return tag instanceof CompoundNBT ? (CompoundNBT) tag : new CompoundNBT();
    }

    /** The list under key when its elements have the given type id, else an empty list. */
    public ListNBT func_150295_c(String key, int type) {
        INBT tag = tags.get(key);
        if (tag instanceof ListNBT) {
            ListNBT list = (ListNBT) tag;
            if (list.isEmpty() || list.func_230528_d__() == type) {
                return list;
            }
        }
        return new ListNBT();
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    public CompoundNBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        tags.forEach((k, v) -> copy.tags.put(k, v.func_74737_b()));
        return copy;
    }

    @Override
    public String toString() {
        // Java map text, key=value; the game prints key:value.
        return tags.toString();
    }
}
