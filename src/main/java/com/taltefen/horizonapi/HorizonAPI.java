/*
 * Plugin entry point that publishes itself through a static instance, then hooks packet
 * interception and logs startup lines.
 */
package com.taltefen.horizonapi;

import com.taltefen.horizonapi.listener.PacketListener;

import org.bukkit.plugin.java.JavaPlugin;

public class HorizonAPI extends JavaPlugin {
    private static HorizonAPI instance;

    @Override
    public void onEnable() {
        // Must be set before PacketListener is built, because its constructor registers events
        // through getInstance().
        instance = this;

        new PacketListener();

        getLogger().info("HorizonAPI 已启动！");
        getLogger().info("Example Studio —— 示例工作室招新");
        getLogger().info("QQ群：100000000");
    }

    public static HorizonAPI getInstance() {
        return instance;
    }
}
