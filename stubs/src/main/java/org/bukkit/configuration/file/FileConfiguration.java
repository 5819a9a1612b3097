/* Stand-in for the Bukkit API's FileConfiguration (no registry here serves it): top-level keys of a YAML file, with defaults. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, URL defaultsUrl) {
        try {
            values = file.exists() ? load(new FileInputStream(file)) : new HashMap<String, Object>();
            defaults = defaultsUrl != null ? load(defaultsUrl.openStream()) : new HashMap<String, Object>();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> load(InputStream in) throws IOException {
        try (InputStream stream = in) {
            Map<String, Object> map = new Yaml().load(stream);
            return map == null ? new HashMap<String, Object>() : map;
        }
    }

    /**
     * The options are kept on the configuration itself.
     */
    public FileConfiguration options() {
        return this;
    }

    /**
     * @param copyDefaults whether a key missing from the file is read from the defaults
     */
    public FileConfiguration copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    private Object get(String path) {
        Object value = values.get(path);
        return value == null && copyDefaults ? defaults.get(path) : value;
    }
}
