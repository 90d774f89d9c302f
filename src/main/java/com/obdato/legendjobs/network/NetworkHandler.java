/*
 * Creates the mod's single network channel and registers its six message types: three
 * client-to-server action packets and their server-to-client sync packets. Each registration gets
 * the next id from a counter, so the ids depend on call order.
 */
package com.obdato.legendjobs.network;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * The protocol version string is offered by this side and must equal the other side's on both
     * client and server, or the connection is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("legendjobs", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Counter for message ids, starting at 0; each registerMessage call takes the current value
     * and then increments it.
     */
    private static int nextId = 0;

    public static void register() {
        // Ids 0 to 5 follow this order, so both sides must register the same classes in the same
        // order for the ids to match.
        CHANNEL.registerMessage(nextId++, CJobsActionPacket.class,
                CJobsActionPacket::encode, CJobsActionPacket::decode, CJobsActionPacket::handle);
        CHANNEL.registerMessage(nextId++, SJobsSyncPacket.class,
                SJobsSyncPacket::encode, SJobsSyncPacket::decode, SJobsSyncPacket::handle);
        CHANNEL.registerMessage(nextId++, CJobProfileActionPacket.class,
                CJobProfileActionPacket::encode, CJobProfileActionPacket::decode, CJobProfileActionPacket::handle);
        CHANNEL.registerMessage(nextId++, SJobProfileSyncPacket.class,
                SJobProfileSyncPacket::encode, SJobProfileSyncPacket::decode, SJobProfileSyncPacket::handle);
        CHANNEL.registerMessage(nextId++, CShopActionPacket.class,
                CShopActionPacket::encode, CShopActionPacket::decode, CShopActionPacket::handle);
        CHANNEL.registerMessage(nextId++, SShopSyncPacket.class,
                SShopSyncPacket::encode, SShopSyncPacket::decode, SShopSyncPacket::handle);
    }
}
