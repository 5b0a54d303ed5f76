/*
 * Per-packet callbacks: each outgoing packet reaches onPacketSending and each incoming one reaches
 * onPacketReceiving.
 */
package com.taltefen.horizonapi.api.packet;

public abstract class PacketHandler {
    public abstract void onPacketSending(PacketEvent event);

    public abstract void onPacketReceiving(PacketEvent event);
}
