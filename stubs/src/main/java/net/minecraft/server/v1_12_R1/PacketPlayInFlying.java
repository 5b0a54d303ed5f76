// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package net.minecraft.server.v1_12_R1;

/**
 * A client's movement packet; the refactors read x.
 */
public class PacketPlayInFlying implements Packet {
    protected double x;

    public PacketPlayInFlying(double x) {
        this.x = x;
    }
}
