package com.gmail.spmetz.blazerodplugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.inventory.Recipe;

import standin.StandInServer;

/**
 * Starts the stand-in server in a new folder, with the plug-in loaded from target/classes through
 * its plugin.yml. One per test class: each runs in a JVM of its own.
 */
final class TestServer {
    /** What the server printed. */
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static File folder;

    /**
     * @param config the plug-in's config.yml, or null to let it write the bundled one
     */
    static StandInServer start(String config) throws Exception {
        folder = Files.createTempDirectory("server").toFile();
        if (config != null) {
            File dataFolder = new File(folder, "plugins/BlazeRodCrafting");
            dataFolder.mkdirs();
            Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes("UTF-8"));
        }
        StandInServer server = new StandInServer(folder, new PrintStream(output, true));
        server.load(new File("target/classes"));
        return server;
    }

    /**
     * @return the number of the first recipe that makes the named custom item
     */
    static int recipeNumber(StandInServer server, String displayName) {
        List<Recipe> recipes = server.recipes();
        int n = 1;
        while (!displayName.equals(recipes.get(n - 1).getResult().getItemMeta().getDisplayName()))
            n++;
        return n;
    }
}
