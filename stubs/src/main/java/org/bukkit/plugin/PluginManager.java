// Stand-in for the Bukkit API's PluginManager: the loaded plug-ins by name, and their @EventHandler methods,
// called for each event of the type they take. What a handler throws is printed and the server goes on.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new ConcurrentHashMap<>();
	private final List<Consumer<Object>> handlers = new CopyOnWriteArrayList<>();

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void addPlugin(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					if (method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	public void callEvent(Object event) {
		handlers.forEach(handler -> handler.accept(event));
	}
}
