// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit.entity;

public interface Player {
    String getName();
}
