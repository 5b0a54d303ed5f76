// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer {
    /**
     * The player's height, as the server last took it from the client.
     */
    public double locY;
    public PlayerConnection playerConnection = new PlayerConnection(this);
}
