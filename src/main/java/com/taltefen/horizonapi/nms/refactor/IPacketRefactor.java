/*
 * One version-specific packet hook, called with each packet and its player.
 */
package com.taltefen.horizonapi.nms.refactor;

import org.bukkit.entity.Player;

public interface IPacketRefactor {
    void refact(Object packet, Player p);
}
