/*
 * Sends the shop screen's state to the client: whether a category is open, its name, and the
 * current and total page numbers. encode and decode use the same field order, and handle forwards
 * the decoded packet to the client handler on the main thread.
 */
package com.obdato.legendjobs.network;

import com.obdato.legendjobs.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/** Shop UI sync: whether a category is open, its name, and the page position. */
public class SShopSyncPacket {
    public final boolean inCategory;
    /** Category name; a null name is sent as an empty string. */
    public final String categoryName;
    public final int currentPage;
    public final int totalPages;

    public SShopSyncPacket(boolean inCategory, String categoryName, int currentPage, int totalPages) {
        this.inCategory = inCategory;
        this.categoryName = categoryName;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    public static void encode(SShopSyncPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.inCategory);
        buf.func_180714_a(msg.categoryName == null ? "" : msg.categoryName);
        buf.func_150787_b(msg.currentPage);
        buf.func_150787_b(msg.totalPages);
    }

    public static SShopSyncPacket decode(PacketBuffer buf) {
        // Reads mirror encode: boolean, then the string with a length limit of 32767, then the two
        // page ints, evaluated left to right.
        return new SShopSyncPacket(buf.readBoolean(), buf.func_150789_c(32767), buf.func_150792_a(), buf.func_150792_a());
    }

    public static void handle(SShopSyncPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleShopSync(msg)));
        // Handling is flagged before the queued work has run; the client handler runs later.
        ctx.setPacketHandled(true);
    }
}
