/*
 * Chooses the IPacketRefactor for the running server once, in the static initializer, from the
 * versioned CraftBukkit package name; ChannelListener fetches it for every packet.
 */
package com.taltefen.horizonapi.nms;

import com.taltefen.horizonapi.nms.refactor.IPacketRefactor;
import com.taltefen.horizonapi.nms.refactor.PacketRefactor_v1_10_R1;
import com.taltefen.horizonapi.nms.refactor.PacketRefactor_v1_11_R1;
import com.taltefen.horizonapi.nms.refactor.PacketRefactor_v1_12_R1;
import com.taltefen.horizonapi.nms.refactor.PacketRefactor_v1_8_R1;
import com.taltefen.horizonapi.nms.refactor.PacketRefactor_v1_8_R2;
import com.taltefen.horizonapi.nms.refactor.PacketRefactor_v1_8_R3;
import com.taltefen.horizonapi.nms.refactor.PacketRefactor_v1_9_R1;
import com.taltefen.horizonapi.nms.refactor.PacketRefactor_v1_9_R2;

import org.bukkit.Bukkit;

public class PacketRefactor {
    /**
     * Starts as a no-op lambda, so getRefactor never returns null.
     */
    private static IPacketRefactor refactor = (packet, p) -> { };

    static {
        // The server class sits in a package such as org.bukkit.craftbukkit.v1_12_R1, so element 3
        // of the dot split is v1_12_R1. A package with fewer than four parts throws here, which
        // fails class initialisation and every later use of the class.
        switch (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]) {
            case "v1_8_R1":
                refactor = new PacketRefactor_v1_8_R1();
                break;
            case "v1_8_R2":
                refactor = new PacketRefactor_v1_8_R2();
                break;
            case "v1_8_R3":
                refactor = new PacketRefactor_v1_8_R3();
                break;
            case "v1_9_R1":
                refactor = new PacketRefactor_v1_9_R1();
                break;
            case "v1_9_R2":
                refactor = new PacketRefactor_v1_9_R2();
                break;
            case "v1_10_R1":
                refactor = new PacketRefactor_v1_10_R1();
                break;
            case "v1_11_R1":
                refactor = new PacketRefactor_v1_11_R1();
                break;
            case "v1_12_R1":
                refactor = new PacketRefactor_v1_12_R1();
                break;
        }
    }

    /**
     * Returns a refactor that does nothing for any version not listed in the switch.
     */
    public static IPacketRefactor getRefactor() {
        return refactor;
    }
}
