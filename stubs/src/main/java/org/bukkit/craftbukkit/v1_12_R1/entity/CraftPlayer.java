// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
    private final String name;
    private final EntityPlayer handle = new EntityPlayer();

    public CraftPlayer(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Location getLocation() {
        return new Location(handle.locY);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
