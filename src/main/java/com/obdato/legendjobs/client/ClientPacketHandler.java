package com.obdato.legendjobs.client;

import com.obdato.legendjobs.network.SJobProfileSyncPacket;
import com.obdato.legendjobs.network.SJobsSyncPacket;
import com.obdato.legendjobs.network.SShopSyncPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;

/** Client-side packet handlers that push synced state into the open screen. */
public class ClientPacketHandler {

    /**
     * The server menu sends its first sync before the client opens the screen, so a sync that
     * finds no matching screen open is kept here, and the screen applies it when it opens.
     */
    static SJobsSyncPacket pendingSync;
    static SJobProfileSyncPacket pendingProfileSync;

    public static void handleSync(SJobsSyncPacket msg) {
        Screen s = Minecraft.func_71410_x().field_71462_r;
        pendingSync = s instanceof JobsScreen ? null : msg;
        if (s instanceof JobsScreen) {
            ((JobsScreen) s).updateState(msg.index, msg.joined, msg.level, msg.exp,
                    msg.jobCount, msg.maxJobs, msg.quotaTier, msg.quotaProgress, msg.quotaTarget);
        }
    }

    public static void handleProfileSync(SJobProfileSyncPacket msg) {
        Screen s = Minecraft.func_71410_x().field_71462_r;
        pendingProfileSync = s instanceof JobProfileScreen ? null : msg;
        if (s instanceof JobProfileScreen) {
            ((JobProfileScreen) s).updateState(msg);
        }
    }

    /**
     * Only applied when the shop screen is the one currently open.
     */
    public static void handleShopSync(SShopSyncPacket msg) {
        Screen s = Minecraft.func_71410_x().field_71462_r;
        if (s instanceof ShopScreen) {
            ((ShopScreen) s).updateState(msg);
        }
    }
}
