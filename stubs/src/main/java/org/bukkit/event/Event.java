// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
