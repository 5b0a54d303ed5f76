// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
    void onEnable();

    Logger getLogger();
}
