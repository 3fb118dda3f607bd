// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Handler> handlers = new ArrayList<>();

    private static class Handler {
        final JavaPlugin plugin;
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(JavaPlugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = method.getAnnotation(EventHandler.class);
        }
    }

    /** Takes every @EventHandler method of the listener, private ones too. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Registers even while the plugin is disabled, where Bukkit throws
        // IllegalPluginAccessException, and skips inherited public handler methods, which Bukkit
        // also collects.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class)) continue;
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method));
        }
        handlers.sort(Comparator.comparing((Handler handler) -> handler.annotation.priority()));
    }

    /** Hands the event to its handlers, LOWEST to MONITOR. */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                handler.plugin.getLogger().severe("Could not pass " + event.getClass().getSimpleName() + " to the plugin: " + (e.getCause() == null ? e : e.getCause()));
            }
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(true);
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.setEnabled(false);
        Bukkit.getScheduler().cancelTasks(plugin);
        // Only scheduled tasks and listeners are dropped, whereas Bukkit also unregisters the
        // plugin's services and plugin-messaging channels.
        handlers.removeIf(handler -> handler.plugin == plugin);
    }
}
