/*
 * A plain stand-in for a Bukkit server, not the game: it loads a plug-in from its plugin.yml,
 * enables it, and lets players act through commands read one a line from standard input.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {
    private final File folder;
    private final PrintStream out;
    private final World world;
    private JavaPlugin plugin;

    /**
     * @param folder where plugins/ and the plug-in's data folder lie
     * @param out where messages, effects, drops and answers are printed
     */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.world = new World(out);
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in in a jar or classes folder as its plugin.yml names it, and enables it.
     */
    public JavaPlugin load(File pluginFile) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugin.onEnable();
        return plugin;
    }

    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0, 64, 0), out);
        players.put(name, player);
        out.println(name + " joined");
        return player;
    }

    public void quit(String name) {
        players.remove(player(name).getName());
        out.println(name + " left");
    }

    /**
     * Prints the recipes, numbered from 1 in the order registered.
     */
    public List<Recipe> recipes() {
        for (int i = 0; i < recipes.size(); i++) {
            ShapedRecipe recipe = (ShapedRecipe) recipes.get(i);
            out.println((i + 1) + ": " + recipe.getResult() + " " + Arrays.toString(recipe.getShape())
                    + " " + recipe.getIngredientMap());
        }
        return recipes;
    }

    /**
     * Crafts recipe number n; unless the event is cancelled, the result goes onto the cursor.
     */
    public CraftItemEvent craft(String name, int n, boolean shift) {
        Player player = player(name);
        Recipe recipe = recipes.get(n - 1);
        CraftItemEvent event = new CraftItemEvent(recipe, player, shift);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            out.println("crafting cancelled");
        } else {
            player.setItemOnCursor(recipe.getResult());
            out.println(name + " crafted " + player.getItemOnCursor());
        }
        return event;
    }

    /**
     * Moves the cursor item into the held slot, and what was held onto the cursor.
     */
    public void hold(String name) {
        Player player = player(name);
        ItemStack held = player.getItemInHand();
        player.getInventory().setItemInHand(player.getItemOnCursor());
        player.setItemOnCursor(held);
        out.println(name + " holds " + player.getItemInHand());
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++)
            scheduler.tick();
    }

    /**
     * The player strikes a new mob with the held item.
     */
    public Entity hit(String name) {
        Entity mob = new Entity();
        pluginManager.callEvent(new EntityDamageByEntityEvent(player(name), mob));
        out.println("mob fire ticks: " + mob.getFireTicks());
        return mob;
    }

    /**
     * The player breaks a block with the held item; unless the event is cancelled, the block
     * drops itself and turns to air.
     */
    public Block breakBlock(String name, Material material) {
        if (material == null)
            throw new IllegalArgumentException("no such material");
        Player player = player(name);
        Block block = new Block(material, player.getLocation());
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            world.dropItemNaturally(block.getLocation(), new ItemStack(material));
            block.setType(Material.AIR);
        }
        out.println("block is now " + block.getType());
        return block;
    }

    public void show(String name) {
        Player player = player(name);
        out.println("cursor: " + player.getItemOnCursor());
        out.println("hand: " + player.getItemInHand());
        ItemStack[] contents = player.getInventory().getContents();
        for (int i = 1; i < contents.length; i++)
            if (contents[i] != null)
                out.println("slot " + i + ": " + contents[i]);
    }

    public void stop() {
        plugin.onDisable();
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null)
            throw new IllegalArgumentException("no player " + name + " is online");
        return player;
    }

    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join": join(words[1]); break;
            case "quit": quit(words[1]); break;
            case "recipes": recipes(); break;
            case "craft": craft(words[1], Integer.parseInt(words[2]), words.length > 3 && words[3].equals("shift")); break;
            case "hold": hold(words[1]); break;
            case "tick": tick(words.length > 1 ? Integer.parseInt(words[1]) : 1); break;
            case "hit": hit(words[1]); break;
            case "break": breakBlock(words[1], Material.getMaterial(words[2].toUpperCase())); break;
            case "show": show(words[1]); break;
            case "": break;
            default: out.println("unknown command: " + words[0]);
        }
    }

    /**
     * Starts a server in the current folder with the plug-in jar given, and reads commands until
     * stop or the end of the input.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        StandInServer server = new StandInServer(new File("."), System.out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.command(line);
            } catch (RuntimeException e) {
                System.out.println("cannot do that: " + e);
            }
        }
        server.stop();
    }
}
