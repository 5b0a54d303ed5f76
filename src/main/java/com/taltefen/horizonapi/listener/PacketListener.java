/*
 * Installs a per-player netty duplex handler when a player joins and removes it when they quit.
 * The channel is found by reflection on the player's NMS network manager, and pipeline edits run
 * on background single-thread executors. Each packet that passes the handler goes to the version
 * refactor, then to every PacketHandler registered with API, and then onward.
 */
package com.taltefen.horizonapi.listener;

import com.taltefen.horizonapi.HorizonAPI;
import com.taltefen.horizonapi.api.API;
import com.taltefen.horizonapi.api.packet.PacketEvent;
import com.taltefen.horizonapi.api.packet.PacketHandler;
import com.taltefen.horizonapi.nms.PacketRefactor;
import com.taltefen.horizonapi.reflection.Reflection;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PacketListener implements Listener {
    /**
     * Each executor runs its own tasks one at a time in order, but the add tasks and the remove
     * tasks run independently of each other.
     */
    private Executor addChannelHandlerExecutor = Executors.newSingleThreadExecutor();
    private Executor removeChannelHandlerExecutor = Executors.newSingleThreadExecutor();

    public PacketListener() {
        Bukkit.getPluginManager().registerEvents(this, HorizonAPI.getInstance());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        addChannel(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        removeChannel(e.getPlayer());
    }

    private void addChannel(Player p) {
        // Looked up before the task is queued; a null result from a reflection failure makes the
        // task do nothing.
        Channel channel = getChannel(p);
        addChannelHandlerExecutor.execute(() -> {
            if (channel != null) {
                // Removing a stale handler of the same name first avoids the duplicate-name
                // exception that addBefore would throw.
                if (channel.pipeline().get("horizonapi_player_handler") != null) {
                    channel.pipeline().remove("horizonapi_player_handler");
                }
                // Incoming packets reach this handler before packet_handler, and outgoing writes
                // from packet_handler pass through it afterwards.
                channel.pipeline().addBefore("packet_handler", "horizonapi_player_handler",
                        new ChannelListener(p));
            }
        });
    }

    private void removeChannel(Player p) {
        Channel channel = getChannel(p);
        removeChannelHandlerExecutor.execute(() -> {
            if (channel != null && channel.pipeline().get("horizonapi_player_handler") != null) {
                channel.pipeline().remove("horizonapi_player_handler");
            }
        });
    }

    private Channel getChannel(Player p) {
        try {
            return (Channel) Reflection.getFieldByType(Reflection.getNMSClass("NetworkManager"), Channel.class)
                    .get(Reflection.getNetworkManager(p));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holds the player so that each refactor call and each PacketEvent knows whose packet it is.
     */
    private static class ChannelListener extends ChannelDuplexHandler {
        private Player p;

        public ChannelListener(Player p) {
            this.p = p;
        }

        // 发出
        @Override
        public void write(ChannelHandlerContext ctx, Object packet, ChannelPromise promise) throws Exception {
            // The refactor and the handlers run on the channel's thread before super.write
            // forwards the packet, and each handler gets a fresh PacketEvent; an exception from a
            // handler stops the forward.
            PacketRefactor.getRefactor().refact(packet, p);
            for (PacketHandler handler : API.getAPI().getPacketHandles()) {
                handler.onPacketSending(new PacketEvent(packet, p));
            }
            super.write(ctx, packet, promise);
        }

        // 接收
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object packet) throws Exception {
            // Incoming packets follow the same order, so PacketRefactor sees flying packets before
            // packet_handler does.
            PacketRefactor.getRefactor().refact(packet, p);
            for (PacketHandler handler : API.getAPI().getPacketHandles()) {
                handler.onPacketReceiving(new PacketEvent(packet, p));
            }
            super.channelRead(ctx, packet);
        }
    }
}
