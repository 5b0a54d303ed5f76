package com.taltefen.horizonapi.nms;

import com.taltefen.horizonapi.reflection.Reflection;

import org.bukkit.entity.Player;

public class PacketUtil {
    /**
     * Hands the packet to the player's playerConnection.sendPacket. Any reflection failure is
     * printed.
     */
    public static void sendPacket(Player p, Object packet) {
        try {
            Object connection = Reflection.getPlayerConnection(p);
            connection.getClass().getMethod("sendPacket", Reflection.getNMSClass("Packet")).invoke(connection, packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
