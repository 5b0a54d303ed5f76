package com.taltefen.horizonapi;

import net.minecraft.server.v1_12_R1.PacketPlayInFlying;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R1.CraftServer;
import org.junit.Test;

import static org.junit.Assert.assertSame;

/**
 * Runs in a JVM of its own (see pom.xml), as PacketRefactor picks the refactor once for the JVM.
 */
public class UnlistedVersionTest {
    @Test
    public void packetsPassOnOnAVersionWithNoRefactor() throws Exception {
        Bukkit.setServer(new CraftServer());
        new HorizonAPI().onEnable();
        CraftPlayer player = HorizonAPITest.join("Dinnerbone");
        PacketPlayInFlying packet = new PacketPlayInFlying(1.5);
        HorizonAPITest.channel(player).writeInbound(packet);
        assertSame(packet, HorizonAPITest.channel(player).readInbound());
    }
}
