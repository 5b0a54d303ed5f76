package org.bukkit.craftbukkit.v1_13_R1;

/**
 * The stand-in server under a version that PacketRefactor does not list.
 */
public class CraftServer extends org.bukkit.craftbukkit.v1_12_R1.CraftServer {
}
