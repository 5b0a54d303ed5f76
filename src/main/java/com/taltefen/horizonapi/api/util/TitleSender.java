/*
 * Builds title packets for whichever server version is running by looking up PacketPlayOutTitle,
 * its action enum and the chat serializer through Reflection. It sends each packet to the player
 * with PacketUtil.sendPacket, after toJson wraps the text as a plain JSON chat component.
 */
package com.taltefen.horizonapi.api.util;

import com.taltefen.horizonapi.nms.PacketUtil;
import com.taltefen.horizonapi.reflection.Reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

public class TitleSender {
    /**
     * Sends the player the times, title and subtitle packets, built by reflection for the running
     * version. Any reflection failure is printed.
     */
    public void sendTitle(Player player, String title, String subTitle, int fadeIn, int stay, int fadeOut) {
        try {
            Class<?> action = Reflection.getNMSClass("PacketPlayOutTitle$EnumTitleAction");
            // The serializer's a turns a JSON string into an IChatBaseComponent; it is invoked
            // below with a null receiver, as a static method.
            Method serializer = Reflection.getNMSClass("IChatBaseComponent$ChatSerializer").getMethod("a", String.class);
            Constructor<?> constructor = Reflection.getNMSClass("PacketPlayOutTitle").getConstructor(action,
                    Reflection.getNMSClass("IChatBaseComponent"), int.class, int.class, int.class);
            // The TIMES packet carries no text, so its component is null; it goes first so the
            // times are set for the title and subtitle that follow.
            PacketUtil.sendPacket(player, constructor.newInstance(action.getField("TIMES").get(null), null,
                    fadeIn, stay, fadeOut));
            PacketUtil.sendPacket(player, constructor.newInstance(action.getField("TITLE").get(null),
                    serializer.invoke(null, toJson(title)), fadeIn, stay, fadeOut));
            PacketUtil.sendPacket(player, constructor.newInstance(action.getField("SUBTITLE").get(null),
                    serializer.invoke(null, toJson(subTitle)), fadeIn, stay, fadeOut));
        } catch (Exception e) {
            // A failure part-way leaves the packets already sent in place, and the caller sees no
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * A chat component of plain text, in JSON.
     */
    private static String toJson(String text) {
        // Backslashes are escaped before quotes, or the quotes' new backslashes would be doubled:
        // Say "hi" gives {"text":"Say \"hi\""} and C:\ gives {"text":"C:\\"}.
        return "{\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }
}
