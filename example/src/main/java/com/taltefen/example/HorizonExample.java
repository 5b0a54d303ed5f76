/*
 * Registers one PacketHandler with HorizonAPI that logs the simple class name of every packet sent
 * to or received from a player. It also registers itself as a Bukkit listener, so that each
 * PlayerJumpEvent is logged and answered with a title and subtitle through the API's TitleSender.
 */
package com.taltefen.example;

import com.taltefen.horizonapi.api.API;
import com.taltefen.horizonapi.api.event.PlayerJumpEvent;
import com.taltefen.horizonapi.api.packet.PacketEvent;
import com.taltefen.horizonapi.api.packet.PacketHandler;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Uses HorizonAPI as another plugin would: logs each packet, and answers a jump with a title.
 */
public class HorizonExample extends JavaPlugin implements Listener {
    @Override
    public void onEnable() {
        API.getAPI().addPacketListener(new PacketHandler() {
            @Override
            public void onPacketSending(PacketEvent event) {
                getLogger().info("Sent to " + event.getPlayer().getName() + ": "
                        + event.getPacket().getClass().getSimpleName());
            }

            @Override
            public void onPacketReceiving(PacketEvent event) {
                getLogger().info("Received from " + event.getPlayer().getName() + ": "
                        + event.getPacket().getClass().getSimpleName());
            }
        });
        // Registering the plugin as its own listener is what makes onJump run; the packet handler
        // above needs no Bukkit registration.
        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("HorizonExample enabled");
    }

    @EventHandler
    public void onJump(PlayerJumpEvent event) {
        getLogger().info(event.getPlayer().getName() + " jumped");
        // The last three numbers are the fade-in, stay and fade-out times, which TitleSender puts
        // in each packet it builds.
        API.getAPI().getTitleSender().sendTitle(event.getPlayer(), "Jump!", "Nice one, " + event.getPlayer().getName(),
                10, 40, 10);
    }
}
