/* Stand-in for the Bukkit API's JavaPlugin (no registry here serves it): a plug-in's server, logger, data folder and config. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private Logger logger;
    private File dataFolder;
    private FileConfiguration config;

    /**
     * Called by the server that loads the plug-in, before onEnable.
     */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.logger = Logger.getLogger(name);
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Writes the bundled config.yml to the data folder, unless one is there.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists())
            return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @return the data folder's config.yml, with the bundled one as its defaults, read once
     */
    public FileConfiguration getConfig() {
        if (config == null)
            config = new FileConfiguration(new File(dataFolder, "config.yml"),
                    getClass().getClassLoader().getResource("config.yml"));
        return config;
    }
}
