/*
 * Starts a server with no config file and checks what enabling did: the bundled config.yml is
 * written out byte for byte, an enable message is logged, and the recipes have the expected count,
 * result and shapes.
 */
package com.gmail.spmetz.blazerodplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Test;

import standin.StandInServer;

public class EnableTest {

    @Test
    public void enableWritesConfigAndRegistersRecipes() throws Exception {
        // The handler must be on the logger before TestServer.start, since the enable message is
        // logged while the plug-in loads.
        final List<String> log = new ArrayList<>();
        Logger logger = Logger.getLogger("BlazeRodCrafting");
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) { log.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        StandInServer server = TestServer.start(null);

        File config = new File(TestServer.folder, "plugins/BlazeRodCrafting/config.yml");
        assertArrayEquals(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()),
                Files.readAllBytes(config.toPath()));
        assertTrue(log.contains("Blaze Rod Crafting: Enabled"));

        // 20 tools, the bow in both mirror shapes and the rod; no torches unless configured.
        List<Recipe> recipes = server.recipes();
        assertEquals(23, recipes.size());
        // 22 items are 20 tools plus the bow and the rod, because the bow's two mirror shapes make
        // two recipes but one item, hence 23 recipes.
        assertEquals(22, BlazeRodCrafting.customItems.size());
        // recipeNumber is 1-based, so one is taken off for the list index.
        ShapedRecipe breaker = (ShapedRecipe) recipes.get(TestServer.recipeNumber(server, "Iron Breaker") - 1);
        assertEquals(Material.IRON_PICKAXE, breaker.getResult().getType());
        assertArrayEquals(new String[] {"AAA", " B ", " B "}, breaker.getShape());
        assertEquals(Material.IRON_INGOT, breaker.getIngredientMap().get('A'));
        assertEquals(Material.BLAZE_ROD, breaker.getIngredientMap().get('B'));
        // recipes.get(21) is the 22nd recipe, so this also pins the order of the list.
        assertArrayEquals(new String[] {" BS", "B S", " BS"}, ((ShapedRecipe) recipes.get(21)).getShape());
    }
}
