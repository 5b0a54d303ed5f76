// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package org.bukkit.craftbukkit.v1_12_R1;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class CraftServer implements Server {
    /**
     * Calls each registered @EventHandler method whose one parameter takes the event.
     */
    private final PluginManager pluginManager = new PluginManager() {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void registerEvents(Listener listener, Plugin plugin) {
            // The plugin argument is ignored here, unlike Bukkit, which keeps each listener under
            // its plugin.
            listeners.add(listener);
        }

        @Override
        public void callEvent(Event event) {
            // Handlers run in registration order with no priorities, unlike Bukkit's EventPriority
            // ordering.
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.setAccessible(true);
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
