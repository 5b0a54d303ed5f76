// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package net.minecraft.server.v1_9_R2;

/**
 * A client's movement packet; the refactors read y, the height it moves the player to.
 */
public class PacketPlayInFlying {
    protected double y;

    public PacketPlayInFlying(double y) {
        this.y = y;
    }
}
