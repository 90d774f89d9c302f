// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.LanguageMap;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
    private final int maxStackSize;
    private final boolean food;
    private final ItemGroup group;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.food = properties.food;
        this.group = properties.group;
    }

    public int func_77639_j() {
        return maxStackSize;
    }

    public boolean func_219971_r() {
        return food;
    }

    /** "item.namespace.path". */
    public String func_77658_a() {
        ResourceLocation id = getRegistryName();
        return "item." + (id == null ? "unregistered" : id.func_110624_b() + "." + id.func_110623_a());
    }

    /** The translated display name. */
    public ITextComponent func_200296_o() {
        ResourceLocation id = getRegistryName();
        // The name is looked up at once and kept as plain text, falling back to the id's path,
        // where Minecraft returns a translation component.
        return new StringTextComponent(LanguageMap.func_74808_a().func_230503_a_(func_77658_a(),
                id == null ? "Unknown" : id.func_110623_a()));
    }

    /** Right-click with the item in hand; by default nothing happens. */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        // Every item passes here, food included, whereas Minecraft starts eating a food item the
        // player can eat.
        return ActionResult.func_226250_c_(player.func_184586_b(hand));
    }

    @Override
    public String toString() {
        // Gives the full id, such as minecraft:bread, or "null" when unregistered; Minecraft gives
        // only the path.
        return String.valueOf(getRegistryName());
    }

    public static class Properties {
        private int maxStackSize = 64;
        private boolean food;
        private ItemGroup group;

        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        public Properties func_200917_a(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Marks the item as food (the host's own food flag stands for a full Food value). */
        public Properties func_221540_a() {
            this.food = true;
            return this;
        }
    }
}
