// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import standin.GameClient;

/**
 * A loopback channel: a message is encoded into a PacketBuffer with its id, decoded again, and
 * handled at once, on the target player's client or on the server with the sender set.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byId = new HashMap<>();

    private static final class Codec<MSG> {
        final int id;
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        Codec(int id, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
              BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.id = id;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
                                      Function<PacketBuffer, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) {
            throw new IllegalArgumentException("Duplicate discriminator " + index + " on channel " + name);
        }
        Codec<MSG> codec = new Codec<>(index, encoder, decoder, messageConsumer);
        byType.put(messageType, codec);
        byId.put(index, codec);
    }

    /** Sends a server-to-client message to each target player's client. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        for (ServerPlayerEntity player : target.getPlayers()) {
            PacketBuffer buf = encode(message);
            if (player.client != null) {
                // Each player's copy is handled inside that client's act(), so Minecraft shows its
                // player and screen; in Forge the packet goes out over the player's network
                // connection instead.
                player.client.act(() -> deliver(buf, null));
            }
        }
    }

    /** Sends a client-to-server message from the client acting now; its player is the sender. */
    public <MSG> void sendToServer(MSG message) {
        GameClient client = GameClient.active();
        if (client == null) {
            throw new IllegalStateException("No client is connected to send " + message.getClass().getSimpleName());
        }
        deliver(encode(message), client.serverPlayer);
    }

    private <MSG> PacketBuffer encode(MSG message) {
        @SuppressWarnings("unchecked") Codec<MSG> codec = (Codec<MSG>) byType.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        }
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        buf.func_150787_b(codec.id);
        codec.encoder.accept(message, buf);
        return buf;
    }

    private void deliver(PacketBuffer buf, ServerPlayerEntity sender) {
        @SuppressWarnings("unchecked") Codec<Object> codec = (Codec<Object>) byId.get(buf.func_150792_a());
        Object message = codec.decoder.apply(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Message " + message.getClass().getSimpleName() + " left "
                    + buf.readableBytes() + " byte(s) unread");
        }
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the calling thread; in Forge it runs on a network thread,
        // and enqueueWork hands the work to the game thread.
        codec.handler.accept(message, () -> context);
    }
}
