package net.minecraft.server.v1_13_R1;

/**
 * Lets PacketListener find the Channel field of the stand-in v1_12_R1 NetworkManager under v1_13_R1.
 */
public class NetworkManager extends net.minecraft.server.v1_12_R1.NetworkManager {
    public NetworkManager() {
        super(null);
    }
}
