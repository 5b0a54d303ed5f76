/*
 * Fires PlayerJumpEvent when an incoming flying packet's y minus the player's current Y, truncated
 * to 14 decimals, equals one fixed value; other packets pass through untouched.
 */
package com.taltefen.horizonapi.nms.refactor;

import com.taltefen.horizonapi.api.event.PlayerJumpEvent;
import com.taltefen.horizonapi.reflection.Reflection;

import java.math.RoundingMode;
import java.text.NumberFormat;

import net.minecraft.server.v1_9_R1.PacketPlayInFlying;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PacketRefactor_v1_9_R1 implements IPacketRefactor {
    @Override
    public void refact(Object packet, Player p) {
        try {
            if (packet instanceof PacketPlayInFlying) {
                // The cast unboxes a Double; a reflection failure or any other field type lands in
                // the outer catch.
                double yDiff = (double) Reflection.getFieldByName(packet.getClass(), "y").get(
                        packet) - p.getLocation().getY();
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(14);
                // DOWN truncates, so a difference of 0.419999986886978 formats as 0.41999998688697
                // and matches.
                nf.setRoundingMode(RoundingMode.DOWN);

                String str = nf.format(yDiff);

                double num;

                try {
                    // Restores a dot in locales that use a decimal comma; with comma grouping, a
                    // value of 1,000 or more leaves several dots, so parsing fails and the method
                    // returns.
                    num = Double.valueOf(str.replace(",", "."));
                } catch (Exception ex) {
                    return;
                }
                if (num == 0.41999998688697) {
                    Event event = new PlayerJumpEvent(p);
                    Bukkit.getPluginManager().callEvent(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
