// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit.craftbukkit;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;

import net.minecraft.server.v1_12_R1.PacketPlayInFlying;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

/**
 * Loads the plugin jars given as arguments in one class loader and enables them in that order,
 * then reads console commands from standard input: join NAME, flying NAME Y, quit NAME, stop.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Bukkit.setServer(new CraftServer());
        URL[] urls = new URL[args.length];
        for (int i = 0; i < args.length; i++) {
            urls[i] = new File(args[i]).toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, Main.class.getClassLoader());
        // Plugins are enabled in argument order with onEnable alone, unlike Bukkit, which loads
        // them from its plugins folder, orders them by their dependencies and calls onLoad first.
        for (String path : args) {
            ((Plugin) loader.loadClass(readMain(path)).getDeclaredConstructor().newInstance()).onEnable();
        }

        Map<String, CraftPlayer> players = new HashMap<>();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+");
            CraftPlayer player = words.length > 1 ? players.get(words[1]) : null;
            String command = words[0] + " " + words.length;
            if (!command.equals("join 2") && !command.equals("flying 3") && !command.equals("quit 2")) {
                System.out.println("Commands: join NAME, flying NAME Y, quit NAME, stop");
            } else if (command.equals("join 2")) {
                if (player != null) {
                    System.out.println(words[1] + " is already online.");
                } else {
                    player = new CraftPlayer(words[1]);
                    players.put(words[1], player);
                    Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
                }
            } else if (player == null) {
                System.out.println("No player named " + words[1] + " is online.");
            } else if (command.equals("flying 3")) {
                try {
                    channel(player).writeInbound(new PacketPlayInFlying(Double.parseDouble(words[2])));
                } catch (NumberFormatException e) {
                    System.out.println("Not a number: " + words[2]);
                }
            } else {
                Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
                channel(player).close();
                printSent(player);
                players.remove(words[1]);
            }
            players.values().forEach(Main::printSent);
        }
        // The plugins' executors would keep the JVM alive.
        System.exit(0);
    }

    private static String readMain(String path) throws Exception {
        try (JarFile jar = new JarFile(path); BufferedReader yml = new BufferedReader(
                new InputStreamReader(jar.getInputStream(jar.getEntry("plugin.yml")), StandardCharsets.UTF_8))) {
            // Only a line starting with main: is read, unlike Bukkit, which parses plugin.yml as
            // YAML, so a quoted or indented main value is not read as Bukkit reads it.
            return yml.lines().filter(l -> l.startsWith("main:")).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException(path + ": no main in plugin.yml"))
                    .substring(5).trim();
        }
    }

    private static EmbeddedChannel channel(CraftPlayer player) {
        return (EmbeddedChannel) player.getHandle().playerConnection.networkManager.channel;
    }

    /**
     * Prints each packet that has left the player's channel.
     */
    private static void printSent(CraftPlayer player) {
        Object packet;
        while ((packet = channel(player).readOutbound()) != null) {
            System.out.println(player.getName() + " <- " + packet);
        }
    }
}
