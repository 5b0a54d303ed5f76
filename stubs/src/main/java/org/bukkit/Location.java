// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit;

public class Location {
    private final double y;

    public Location(double y) {
        this.y = y;
    }

    public double getY() {
        return y;
    }
}
