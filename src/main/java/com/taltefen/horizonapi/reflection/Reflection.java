package com.taltefen.horizonapi.reflection;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the server's net.minecraft.server classes by reflection, so that one jar serves every
 * version in PacketRefactor. Failures are thrown for the callers to handle.
 */
public class Reflection {
    /**
     * Returns net.minecraft.server.&lt;version&gt;.&lt;name&gt;, the version taken from the server's
     * package as PacketRefactor takes it.
     */
    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        return Class.forName("net.minecraft.server." + version + "." + name);
    }

    /**
     * Returns the player's getHandle().playerConnection.
     */
    public static Object getPlayerConnection(Player p) throws ReflectiveOperationException {
        Object handle = p.getClass().getMethod("getHandle").invoke(p);
        return getFieldByName(handle.getClass(), "playerConnection").get(handle);
    }

    /**
     * Returns the player's getHandle().playerConnection.networkManager.
     */
    public static Object getNetworkManager(Player p) throws ReflectiveOperationException {
        Object connection = getPlayerConnection(p);
        return getFieldByName(connection.getClass(), "networkManager").get(connection);
    }

    public static Field getFieldByType(Class<?> clazz, Class<?> type) throws NoSuchFieldException {
        return getField(clazz, field -> field.getType() == type, type.getName());
    }

    public static Field getFieldByName(Class<?> clazz, String name) throws NoSuchFieldException {
        return getField(clazz, field -> field.getName().equals(name), name);
    }

    /**
     * Looks in the class and then its superclasses, and makes the field it finds accessible.
     */
    private static Field getField(Class<?> clazz, Predicate<Field> match, String what) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (match.test(field)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new NoSuchFieldException(what + " in " + clazz.getName());
    }
}
