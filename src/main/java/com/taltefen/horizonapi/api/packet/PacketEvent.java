package com.taltefen.horizonapi.api.packet;

import org.bukkit.entity.Player;

/**
 * One packet sent to or read from a player, as a PacketHandler gets it.
 */
public class PacketEvent {
    private Object packet;
    private Player player;

    public PacketEvent(Object packet, Player player) {
        this.packet = packet;
        this.player = player;
    }

    public Object getPacket() {
        return packet;
    }

    public Player getPlayer() {
        return player;
    }
}
