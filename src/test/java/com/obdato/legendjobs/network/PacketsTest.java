/*
 * Checks the sync packets' encode and decode pairs, and the server-side throttle that drops menu
 * actions sent too close together. Each round trip writes into an unpooled buffer and reads back
 * from the same buffer, so fields must be read in the order they were written. The throttle test
 * drives the jobs, profile and shop menus, calling pastThrottle before each action that should be
 * accepted.
 */
package com.obdato.legendjobs.network;

import com.obdato.legendjobs.TestHost;
import com.obdato.legendjobs.menu.JobProfileMenu;
import com.obdato.legendjobs.menu.JobsMenu;
import com.obdato.legendjobs.shop.ShopCatalog;

import java.util.ArrayList;

import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PacketsTest {

    @Test
    void jobsSyncSurvivesEncodeDecode() {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        // All values differ and the double is fractional, so a swapped field or a truncated double
        // would fail a check.
        SJobsSyncPacket.encode(new SJobsSyncPacket(11, true, 300, 12.75, 3, 4, 2, 7, 27), buf);
        SJobsSyncPacket out = SJobsSyncPacket.decode(buf);
        assertEquals(11, out.index);
        assertTrue(out.joined);
        assertEquals(300, out.level);
        assertEquals(12.75, out.exp);
        assertEquals(3, out.jobCount);
        assertEquals(4, out.maxJobs);
        assertEquals(2, out.quotaTier);
        assertEquals(7, out.quotaProgress);
        assertEquals(27, out.quotaTarget);
    }

    @Test
    void profileSyncSurvivesEncodeDecode() {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        // 263.9 has no exact binary form, so it compares equal only if written and read back as a
        // double.
        SJobProfileSyncPacket.encode(new SJobProfileSyncPacket(5, true, 42, 17.5, 263.9, 3, 9, 41,
                1234.25, 77, 54.5), buf);
        SJobProfileSyncPacket out = SJobProfileSyncPacket.decode(buf);
        assertEquals(5, out.index);
        assertTrue(out.joined);
        assertEquals(42, out.level);
        assertEquals(17.5, out.exp);
        assertEquals(263.9, out.expNeeded);
        assertEquals(3, out.quotaTier);
        assertEquals(9, out.quotaProgress);
        assertEquals(41, out.quotaTarget);
        assertEquals(1234.25, out.totalEarnings);
        assertEquals(77, out.totalCompletions);
        assertEquals(54.5, out.nextRewardPay);
    }

    @Test
    void shopSyncSurvivesEncodeDecodeAndSendsNullNameAsEmpty() {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        // Two packets share one buffer, so decoding them in turn shows each read takes exactly
        // what its write produced.
        SShopSyncPacket.encode(new SShopSyncPacket(true, "Blocks", 1, 2), buf);
        SShopSyncPacket.encode(new SShopSyncPacket(false, null, 0, 1), buf);
        SShopSyncPacket out = SShopSyncPacket.decode(buf);
        assertTrue(out.inCategory);
        assertEquals("Blocks", out.categoryName);
        assertEquals(1, out.currentPage);
        assertEquals(2, out.totalPages);
        out = SShopSyncPacket.decode(buf);
        assertFalse(out.inCategory);
        // A null category name is written as an empty string and comes back as "", not null.
        assertEquals("", out.categoryName);
        assertEquals(0, out.currentPage);
        assertEquals(1, out.totalPages);
    }

    @Test
    void aSecondActionWithin120msIsDropped() {
        ServerPlayerEntity player = TestHost.join("Clicker", false);
        // The second press 2 arrives at once and is dropped, so the index stops at 1.
        TestHost.run("/jobs", "press 2", "press 2");
        assertEquals(1, ((JobsMenu) player.field_71070_bA).getCurrentIndex());
        // pastThrottle lets enough time pass for the next action to be accepted.
        TestHost.pastThrottle();
        TestHost.run("press 2");
        TestHost.pastThrottle();
        TestHost.run("press 2");
        // Two spaced presses move the index from 1 to 3.
        assertEquals(3, ((JobsMenu) player.field_71070_bA).getCurrentIndex());

        TestHost.pastThrottle();
        // The profile menu has the same throttle, so of two quick presses only the first counts.
        TestHost.run("close", "/jobs profile", "press 2", "press 2");
        assertEquals(1, ((JobProfileMenu) player.field_71070_bA).getCurrentIndex());
        TestHost.pastThrottle();
        TestHost.run("press 2");
        assertEquals(2, ((JobProfileMenu) player.field_71070_bA).getCurrentIndex());

        TestHost.pastThrottle();
        int blocks = new ArrayList<>(ShopCatalog.load().keySet()).indexOf("blocks");
        // press 3 moves Blocks to page 2 of 2, and the press 1 right after it is dropped.
        TestHost.run("close", "/shop", "click " + blocks, "press 3", "press 1");
        assertTrue(TestHost.run("screen").contains("Blocks 2/2"), "back to categories was dropped");
        TestHost.pastThrottle();
        TestHost.run("press 1");
        // After the wait, press 1 leaves the Blocks page and returns to the categories.
        assertFalse(TestHost.run("screen").contains("Blocks 2/2"), "now it goes back");
    }
}
