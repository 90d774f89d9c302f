// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.util.text;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A chat text. */
public interface ITextComponent {

    /** The plain text, formatting codes included. */
    String getString();

    /** Turns components into their JSON form and back. */
    class Serializer {
        private Serializer() {
        }

        public static String func_150696_a(ITextComponent component) {
            JsonObject json = new JsonObject();
            // Drops style and children, which the game keeps.
            json.addProperty("text", component.getString());
            return json.toString();
        }

        public static ITextComponent func_240643_a_(String json) {
            return new StringTextComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
        }
    }
}
