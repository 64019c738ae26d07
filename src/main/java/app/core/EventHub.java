package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.plugins.Plugin;

/** The plugins that event tasks hand their data to; a caller registers its own. */
public final class EventHub {

    private static final EventHub INSTANCE = new EventHub();

    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    public void register(Plugin plugin) {
        plugins.add(plugin);
    }
}
