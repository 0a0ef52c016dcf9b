// Stand-in for the Paper API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Object root;

    public FileConfiguration(Object root) {
        this.root = root;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String path, T def) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        // A value of another type fails its cast here, while Bukkit returns the default, or for
        // getString the value's toString.
        return value == null ? def : (T) value;
    }

    public String getString(String path) {
        return get(path, null);
    }

    public String getString(String path, String def) {
        return get(path, def);
    }

    public int getInt(String path, int def) {
        return get(path, (Number) def).intValue();
    }

    public boolean getBoolean(String path) {
        return get(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path, def);
    }

    public double getDouble(String path, double def) {
        return get(path, (Number) def).doubleValue();
    }
}
