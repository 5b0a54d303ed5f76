// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    @Override
    public void onEnable() { }

    /**
     * A logger named after the plugin's class.
     */
    @Override
    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }
}
