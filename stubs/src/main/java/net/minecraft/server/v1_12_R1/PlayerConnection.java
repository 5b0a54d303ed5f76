// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {
    private final EntityPlayer player;
    public NetworkManager networkManager = new NetworkManager(this);

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    /**
     * Writes the packet to the player's channel, from its tail, through every handler in it.
     */
    public void sendPacket(Packet packet) {
        networkManager.channel.writeAndFlush(packet);
    }

    /**
     * Moves the player to the height in the client's movement packet.
     */
    public void move(PacketPlayInFlying packet) {
        player.locY = packet.y;
    }
}
