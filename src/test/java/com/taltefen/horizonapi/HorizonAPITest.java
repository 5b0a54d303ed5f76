/*
 * Enables HorizonAPI once for all tests on a v1_12_R1 CraftServer, capturing what it logs, then
 * drives players through joins, quits and packets on their EmbeddedChannels. The tests check where
 * the plugin's handler sits in the pipeline, what packet listeners see, which heights count as
 * jumps under each version's refactor, and what the title packets contain. Listeners registered by
 * one test stay registered for later ones, so each test uses its own player name and its own
 * result list. waitFor polls because join and quit change the pipeline only some time after the
 * event is called.
 */
package com.taltefen.horizonapi;

import com.taltefen.horizonapi.api.API;
import com.taltefen.horizonapi.api.event.PlayerJumpEvent;
import com.taltefen.horizonapi.api.packet.PacketEvent;
import com.taltefen.horizonapi.api.packet.PacketHandler;
import com.taltefen.horizonapi.nms.refactor.IPacketRefactor;

import io.netty.channel.embedded.EmbeddedChannel;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.server.v1_12_R1.PacketPlayInFlying;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Enables HorizonAPI on the stand-in server once, as the server would, and joins players to it.
 */
public class HorizonAPITest {
    /**
     * The climb in height that counts as a jump: 64 to 64 + JUMP is one, and so is JUMP to 2 *
     * JUMP.
     */
    private static final double JUMP = 0.419999986886978;
    /**
     * Filled by the handler added in enable, with every record the plugin logs from enabling on.
     */
    private static final List<LogRecord> log = new CopyOnWriteArrayList<>();
    /**
     * Held so that the logger, and the handler on it, outlive its weak reference in LogManager.
     */
    private static Logger logger;

    @BeforeClass
    public static void enable() {
        // Reflection.getNMSClass takes the version, v1_12_R1, from this server's package, so the
        // server must be set before onEnable.
        Bukkit.setServer(new CraftServer());
        HorizonAPI plugin = new HorizonAPI();
        logger = plugin.getLogger();
        // Added before onEnable so that the lines logged while enabling are captured.
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record);
            }

            @Override
            public void flush() { }

            @Override
            public void close() { }
        });
        plugin.onEnable();
    }

    @Test
    public void enableLogsThreeLines() {
        assertEquals(3, log.size());
    }

    @Test
    public void joinAddsHandlerBeforePacketHandlerAndQuitRemovesIt() throws Exception {
        CraftPlayer player = join("Steve");
        List<String> names = channel(player).pipeline().names();
        // The plugin's handler must sit just before packet_handler, so that it reads a movement
        // packet while locY still holds the previous height.
        assertEquals(names.indexOf("packet_handler") - 1, names.indexOf("horizonapi_player_handler"));

        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
        // Removal is not immediate, so the test polls until the handler's name leaves the
        // pipeline.
        waitFor(() -> channel(player).pipeline().get("horizonapi_player_handler") == null);
    }

    @Test
    public void packetHandlerSeesPacketsBothWays() throws Exception {
        List<PacketEvent> sent = new CopyOnWriteArrayList<>();
        List<PacketEvent> received = new CopyOnWriteArrayList<>();
        API.getAPI().addPacketListener(new PacketHandler() {
            @Override
            public void onPacketSending(PacketEvent event) {
                sent.add(event);
            }

            @Override
            public void onPacketReceiving(PacketEvent event) {
                received.add(event);
            }
        });
        CraftPlayer player = join("Alex");
        PacketPlayInFlying in = new PacketPlayInFlying(1.5);
        // writeInbound runs the packet through the pipeline from its head, past the plugin's
        // handler.
        channel(player).writeInbound(in);
        PacketPlayOutTitle out = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 1, 2, 3);
        // sendPacket writes from the tail, so the packet passes the plugin's handler on its way
        // out.
        player.getHandle().playerConnection.sendPacket(out);

        // Each packet must be reported once, with the player whose channel it crossed.
        assertEquals(1, received.size());
        assertSame(in, received.get(0).getPacket());
        assertSame(player, received.get(0).getPlayer());
        assertEquals(1, sent.size());
        assertSame(out, sent.get(0).getPacket());
        assertSame(player, sent.get(0).getPlayer());
    }

    @Test
    public void onlyTheJumpValueCallsPlayerJumpEvent() throws Exception {
        List<Player> jumpers = listenForJumps();
        CraftPlayer player = join("Herobrine");
        channel(player).writeInbound(new PacketPlayInFlying(64));
        // The player starts at 0, so 64 is a climb of 64 and no jump; from 64, 64 + JUMP climbs
        // JUMP and is a jump.
        channel(player).writeInbound(new PacketPlayInFlying(64 + JUMP));
        // The height itself is no jump: the climb from where the player was is.
        channel(player).writeInbound(new PacketPlayInFlying(JUMP));
        // A real client sends subclasses of PacketPlayInFlying, whose y is in the superclass.
        channel(player).writeInbound(new PacketPlayInFlying(2 * JUMP) { });
        // Only 64 + JUMP and 2 * JUMP are jumps; a drop from 64 + JUMP to JUMP is none.
        assertEquals(Arrays.asList(player, player), jumpers);
    }

    @Test
    public void otherVersionsRefactorsCallPlayerJumpEvent() throws Exception {
        List<Player> jumpers = listenForJumps();
        // Not joined: refact is called directly, so no channel handler is involved, and locY stays
        // 64 because nothing applies the packets.
        CraftPlayer player = new CraftPlayer("Notch");
        player.getHandle().locY = 64;
        String[] versions = {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1"};
        for (String version : versions) {
            // Each version's refactor and PacketPlayInFlying are loaded by name, so every listed
            // version needs both classes.
            IPacketRefactor refactor = (IPacketRefactor) Class.forName(
                    "com.taltefen.horizonapi.nms.refactor.PacketRefactor_" + version).newInstance();
            Constructor<?> flying = Class.forName("net.minecraft.server." + version + ".PacketPlayInFlying")
                    .getConstructor(double.class);
            refactor.refact(flying.newInstance(1.5), player);
            // From 64, 1.5 is a drop and 64 + JUMP a climb of JUMP, so each version adds the
            // player once.
            refactor.refact(flying.newInstance(64 + JUMP), player);
        }
        assertEquals(Collections.nCopies(versions.length, player), jumpers);
    }

    @Test
    public void sendTitlePutsTitlePacketsOnPlayersChannel() {
        CraftPlayer player = new CraftPlayer("Jeb");
        // The quote and the backslash check toJson's escaping as it reaches the packet.
        API.getAPI().getTitleSender().sendTitle(player, "Say \"hi\"", "C:\\", 10, 40, 20);
        // TIMES carries no text, so the packet's toString shows the times as
        // fade-in/stay/fade-out.
        assertEquals("PacketPlayOutTitle TIMES 10/40/20", channel(player).readOutbound().toString());
        assertEquals("PacketPlayOutTitle TITLE {\"text\":\"Say \\\"hi\\\"\"}", channel(player).readOutbound().toString());
        assertEquals("PacketPlayOutTitle SUBTITLE {\"text\":\"C:\\\\\"}", channel(player).readOutbound().toString());
    }

    /**
     * The listener is registered under the plugin and stays registered for the rest of the run.
     */
    private static List<Player> listenForJumps() {
        List<Player> jumpers = new CopyOnWriteArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onJump(PlayerJumpEvent event) {
                jumpers.add(event.getPlayer());
            }
        }, HorizonAPI.getInstance());
        return jumpers;
    }

    /**
     * Joins a player and waits for PacketListener to put its handler in the player's channel.
     */
    static CraftPlayer join(String name) throws InterruptedException {
        CraftPlayer player = new CraftPlayer(name);
        // The plugin's join listener puts its handler into the player's channel, but not at once,
        // hence the wait.
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        waitFor(() -> channel(player).pipeline().get("horizonapi_player_handler") != null);
        return player;
    }

    static EmbeddedChannel channel(CraftPlayer player) {
        // The cast holds because NetworkManager here gives each player an EmbeddedChannel.
        return (EmbeddedChannel) player.getHandle().playerConnection.networkManager.channel;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked every 10 ms for up to five seconds; assertTrue fails the test
        // once the time is up.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
