/*
 * Bukkit event that the version-specific packet refactors fire when a player's movement packet
 * passes the jump check; listeners can read the player and set the cancel flag.
 */
package com.taltefen.horizonapi.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerJumpEvent extends Event implements Cancellable {
    /**
     * Static so that getHandlers and getHandlerList return the same list, which Bukkit's event
     * registration relies on.
     */
    private static HandlerList handlers = new HandlerList();
    private boolean cancel = false;
    private Player player;

    public PlayerJumpEvent(Player player) {
        this.player = player;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean b) {
        cancel = b;
    }

    /**
     * The player who jumped
     *
     * @return The player
     */
    public Player getPlayer() {
        return player;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
