/* Stand-in for the Bukkit API's Server (no registry here serves it): what a server hands its plug-ins. standin.StandInServer runs it. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    protected final PluginManager pluginManager = new PluginManager();
    protected final BukkitScheduler scheduler = new BukkitScheduler();
    protected final List<Recipe> recipes = new ArrayList<>();
    /** Online players by name. */
    protected final Map<String, Player> players = new LinkedHashMap<>();
    private final ItemFactory itemFactory = new ItemFactory();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    /**
     * @return the online player with that id, or null
     */
    public Player getPlayer(UUID id) {
        for (Player player : players.values())
            if (player.getUniqueId().equals(id))
                return player;
        return null;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }
}
