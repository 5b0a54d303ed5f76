// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Player {
    String getName();

    Location getLocation();
}
