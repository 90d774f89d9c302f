// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** An item id such as minecraft:diamond or diamond. */
public class ItemArgument implements ArgumentType<ItemInput> {

    private ItemArgument() {
    }

    public static ItemArgument func_197317_a() {
        return new ItemArgument();
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        // Only an id is read here, unlike Minecraft, whose item argument also accepts an NBT
        // compound after the id, such as diamond_sword{Damage:5}.
        String text = reader.readUnquotedString();
        ResourceLocation id = ResourceLocation.func_208304_a(text);
        if (id == null || !ForgeRegistries.ITEMS.containsKey(id)) {
            throw new CommandSyntaxException("Unknown item '" + text + "'");
        }
        return new ItemInput(ForgeRegistries.ITEMS.getValue(id));
    }

    public static <S> ItemInput func_197316_a(CommandContext<S> ctx, String name) {
        return ctx.getArgument(name, ItemInput.class);
    }
}
