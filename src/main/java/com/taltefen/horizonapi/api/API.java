/*
 * Lazily created singleton that holds one shared TitleSender and the registered packet handlers,
 * which every per-player channel listener iterates for each packet.
 */
package com.taltefen.horizonapi.api;

import com.google.common.collect.Lists;
import com.taltefen.horizonapi.api.packet.PacketHandler;
import com.taltefen.horizonapi.api.util.TitleSender;

import java.util.List;

public class API {
    /**
     * volatile so the double-checked lock in getAPI never hands out a partly built instance.
     */
    private static volatile API instance;
    /**
     * Copy-on-write so network threads can iterate the list while handlers are added; each add
     * copies the backing array.
     */
    private List<PacketHandler> packetHandles = Lists.newCopyOnWriteArrayList();
    private TitleSender titleSender = new TitleSender();

    private API(){ }

    public static API getAPI() {
        if (instance == null) {
            synchronized (API.class) {
                if (instance == null) {
                    instance = new API();
                }
            }
        }
        return instance;
    }

    public TitleSender getTitleSender() {
        return titleSender;
    }

    public void addPacketListener(PacketHandler handler) {
        // There is no duplicate check, so adding one handler twice makes it run twice per packet.
        packetHandles.add(handler);
    }

    /**
     * Returns the live list, not a copy. Iterating it while a handler is added is safe.
     */
    public List<PacketHandler> getPacketHandles() {
        return packetHandles;
    }
}
