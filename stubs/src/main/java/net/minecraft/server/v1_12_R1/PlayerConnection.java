// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {
    public NetworkManager networkManager = new NetworkManager();

    /**
     * Writes the packet to the player's channel, from its tail, through every handler in it.
     */
    public void sendPacket(Packet packet) {
        networkManager.channel.writeAndFlush(packet);
    }
}
