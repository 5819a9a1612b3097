/*
 * Enchants a player's unenchanted custom items with a random, weighted set of enchantments scaled
 * by a configured level. The class is a Runnable built with the plugin and a player UUID, and it
 * runs later. run picks the cursor item and the inventory items whose display name is a key of
 * BlazeRodCrafting.customItems and that have no enchantments, and passes each one to enchantIt.
 * enchantIt adjusts the configured level by the material's enchantability and by random factors.
 * It keeps each enchantment from ENCHANTMENT_DATA that applies to the item, at the highest level
 * the adjusted level reaches, and lets getEnchantmentsToAdd draw from them by ENCHANTMENT_WEIGHTS.
 * Every instance shares the two static tables, which are filled once during class initialization.
 */
package com.gmail.spmetz.blazerodplugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Enchanting implements Runnable {
	private BlazeRodCrafting plugin;
	private UUID playerUUID;
	/**
	 * Maps each enchantment to its levels, keying each level to the minimum adjusted enchanting
	 * level it needs; for example, DAMAGE_ALL level 3 needs 23. Its keys are also the full set of
	 * enchantments that enchantIt can offer.
	 */
	public static final Map<Enchantment, Map<Integer, Integer>> ENCHANTMENT_DATA = new HashMap<Enchantment, Map<Integer, Integer>>();
	/**
	 * Relative draw weights: an enchantment with weight 10 goes into the draw list ten times, so
	 * it is five times as likely as one with weight 2. THORNS has data above but no weight here,
	 * so getEnchantmentsToAdd logs it and never draws it.
	 */
	public static final Map<Enchantment, Integer> ENCHANTMENT_WEIGHTS;
	static {
		// Each enchantment gets a fresh map; reusing one instance would make every entry share the
		// levels put last.
		Map<Integer, Integer> lvl = new HashMap<Integer, Integer>();
		lvl.put(1,1); lvl.put(2,11); lvl.put(3,21); lvl.put(4,31); lvl.put(5,41);
		ENCHANTMENT_DATA.put(Enchantment.ARROW_DAMAGE, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,20);
		ENCHANTMENT_DATA.put(Enchantment.ARROW_FIRE, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,20);
		ENCHANTMENT_DATA.put(Enchantment.ARROW_INFINITE, lvl);

		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,12); lvl.put(2,32);
		ENCHANTMENT_DATA.put(Enchantment.ARROW_KNOCKBACK, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,1); lvl.put(2,12); lvl.put(3,23); lvl.put(4,34); lvl.put(5,45);
		ENCHANTMENT_DATA.put(Enchantment.DAMAGE_ALL, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,5); lvl.put(2,13); lvl.put(3,21); lvl.put(4,29); lvl.put(5,37);
		ENCHANTMENT_DATA.put(Enchantment.DAMAGE_ARTHROPODS, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,5); lvl.put(2,13); lvl.put(3,21); lvl.put(4,29); lvl.put(5,37);
		ENCHANTMENT_DATA.put(Enchantment.DAMAGE_UNDEAD, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,1); lvl.put(2,11); lvl.put(3,21); lvl.put(4,31); lvl.put(5,41);
		ENCHANTMENT_DATA.put(Enchantment.DIG_SPEED, lvl);

		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,5); lvl.put(2,13); lvl.put(3,21);
		ENCHANTMENT_DATA.put(Enchantment.DURABILITY, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,10); lvl.put(2,30);
		ENCHANTMENT_DATA.put(Enchantment.FIRE_ASPECT, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,5); lvl.put(2,25);
		ENCHANTMENT_DATA.put(Enchantment.KNOCKBACK, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,15); lvl.put(2,24); lvl.put(3,33);
		ENCHANTMENT_DATA.put(Enchantment.LOOT_BONUS_BLOCKS, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,15); lvl.put(2,24); lvl.put(3,33);
		ENCHANTMENT_DATA.put(Enchantment.LOOT_BONUS_MOBS, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,10); lvl.put(2,20); lvl.put(3,30);
		ENCHANTMENT_DATA.put(Enchantment.OXYGEN, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,1); lvl.put(2,12); lvl.put(3,23); lvl.put(4,34);
		ENCHANTMENT_DATA.put(Enchantment.PROTECTION_ENVIRONMENTAL, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,5); lvl.put(2,13); lvl.put(3,21); lvl.put(4,29);
		ENCHANTMENT_DATA.put(Enchantment.PROTECTION_EXPLOSIONS, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,5); lvl.put(2,11); lvl.put(3,17); lvl.put(4,23);
		ENCHANTMENT_DATA.put(Enchantment.PROTECTION_FALL, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,10); lvl.put(2,18); lvl.put(3,26); lvl.put(4,34);
		ENCHANTMENT_DATA.put(Enchantment.PROTECTION_FIRE, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,3); lvl.put(2,9); lvl.put(3,15); lvl.put(4,21);
		ENCHANTMENT_DATA.put(Enchantment.PROTECTION_PROJECTILE, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,15);
		ENCHANTMENT_DATA.put(Enchantment.SILK_TOUCH, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,10); lvl.put(2,20); lvl.put(3,30);
		ENCHANTMENT_DATA.put(Enchantment.THORNS, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,1);
		ENCHANTMENT_DATA.put(Enchantment.WATER_WORKER, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,15); lvl.put(2,24); lvl.put(3,33);
		ENCHANTMENT_DATA.put(Enchantment.LURE, lvl);
		
		lvl = new HashMap<Integer, Integer>();
		lvl.put(1,15); lvl.put(2,24); lvl.put(3,33);
		ENCHANTMENT_DATA.put(Enchantment.LUCK, lvl);

		ENCHANTMENT_WEIGHTS = new HashMap<Enchantment, Integer>();
		// Armor
		ENCHANTMENT_WEIGHTS.put(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
		ENCHANTMENT_WEIGHTS.put(Enchantment.PROTECTION_FIRE, 5);
		ENCHANTMENT_WEIGHTS.put(Enchantment.PROTECTION_EXPLOSIONS, 2);
		ENCHANTMENT_WEIGHTS.put(Enchantment.PROTECTION_PROJECTILE, 5);
		ENCHANTMENT_WEIGHTS.put(Enchantment.PROTECTION_FALL, 5);
		ENCHANTMENT_WEIGHTS.put(Enchantment.OXYGEN, 2);
		ENCHANTMENT_WEIGHTS.put(Enchantment.WATER_WORKER, 2);
		// Sword
		ENCHANTMENT_WEIGHTS.put(Enchantment.DAMAGE_ALL, 10);
		ENCHANTMENT_WEIGHTS.put(Enchantment.DAMAGE_UNDEAD, 5);
		ENCHANTMENT_WEIGHTS.put(Enchantment.DAMAGE_ARTHROPODS, 5);
		ENCHANTMENT_WEIGHTS.put(Enchantment.KNOCKBACK, 5);
		ENCHANTMENT_WEIGHTS.put(Enchantment.FIRE_ASPECT, 2);
		ENCHANTMENT_WEIGHTS.put(Enchantment.LOOT_BONUS_MOBS, 2);
		// Tool
		ENCHANTMENT_WEIGHTS.put(Enchantment.DIG_SPEED, 10);
		ENCHANTMENT_WEIGHTS.put(Enchantment.SILK_TOUCH, 1);
		ENCHANTMENT_WEIGHTS.put(Enchantment.DURABILITY, 5);
		ENCHANTMENT_WEIGHTS.put(Enchantment.LOOT_BONUS_BLOCKS, 2);
		// Bow
		ENCHANTMENT_WEIGHTS.put(Enchantment.ARROW_DAMAGE, 10);
		ENCHANTMENT_WEIGHTS.put(Enchantment.ARROW_KNOCKBACK, 2);
		ENCHANTMENT_WEIGHTS.put(Enchantment.ARROW_FIRE, 2);
		ENCHANTMENT_WEIGHTS.put(Enchantment.ARROW_INFINITE, 1);
		// Fishing Rod
		ENCHANTMENT_WEIGHTS.put(Enchantment.LUCK, 2);
		ENCHANTMENT_WEIGHTS.put(Enchantment.LURE, 2);
	}
	
	public Enchanting(BlazeRodCrafting plugin, UUID playerUUID) {
		this.plugin = plugin;
		this.playerUUID = playerUUID;		
	}

	/*
	 * Attempts to enchant all unenchanted custom items in the player's inventory and cursor.
	 */
	public void run() {
		// getPlayer returns null when the player is not online, and in that case nothing is
		// enchanted.
		Player player = this.plugin.getServer().getPlayer(this.playerUUID);
		if (player == null)
			return;
		
		// Cursor first
		if (player.getItemOnCursor() != null && player.getItemOnCursor().getItemMeta() != null && player.getItemOnCursor().getItemMeta().getDisplayName() != null && BlazeRodCrafting.customItems.containsKey(player.getItemOnCursor().getItemMeta().getDisplayName()) && (player.getItemOnCursor().getEnchantments() == null || player.getItemOnCursor().getEnchantments().isEmpty())) {
			// The cursor is set to the returned stack, which enchantIt hands back unchanged when
			// no enchantment applies.
			player.setItemOnCursor(enchantIt(Config.getInstance().getXPLevel(), player.getItemOnCursor()));			
		}
		
		// Then inventory
		if (player.getInventory() != null && player.getInventory().getContents() != null) {
			for (ItemStack item : player.getInventory().getContents()) {
				// Same test as for the cursor: a custom display name and no enchantments yet, so
				// items enchanted by an earlier run are not rolled again.
				if (item != null && item.getItemMeta()!= null && item.getItemMeta().getDisplayName()!= null && BlazeRodCrafting.customItems.containsKey(item.getItemMeta().getDisplayName()) && (item.getEnchantments() == null || item.getEnchantments().isEmpty())) {
					// enchantIt changes this stack in place, which updates the inventory.
					enchantIt(Config.getInstance().getXPLevel(), item);
				}
			}
		}
	}
	
	/**
	 * Returns the same stack it was given, changed in place. Example for a diamond sword at
	 * configured level 30: enchantability 10 gives a bonus of 0 to 5, say 2.5, making 32.5; a
	 * factor of 1.0 leaves 32.5, which rounds to 33.
	 */
	private ItemStack enchantIt(int eLevel, ItemStack item) {
		double tempLvl = eLevel;
		// enchantability/2 is integer division, so a bow or fishing rod (1) gets a bonus of 0, and
		// so does any unlisted material. Two dice are averaged, so middle values are likelier than
		// extremes.
		tempLvl = tempLvl + this.getRandomBetween(0d, getItemEnchantability(item.getType())/2, 2);
		// getRandomBetween truncates the bounds to eighths: 0.85*8=6.8 becomes 6 and 1.15*8=9.2
		// becomes 9, so the factor lies between 0.75 and 1.125 in steps of 1/16.
		tempLvl = tempLvl * this.getRandomBetween(0.85d, 1.15d, 2);
		eLevel = (int)Math.round(tempLvl);
				
		// Determine which enchantments at which levels are valid
		Map<Enchantment, Integer> eligibleEnchantsWithLvl = new HashMap<Enchantment, Integer>();
		// An empty list means no enchantment in ENCHANTMENT_DATA applies to this material, so the
		// item is returned as it was.
		List<Enchantment> eligibleEnchants = this.getAllEnchantmentsFor(item);
		if (eligibleEnchants.isEmpty()) {
			plugin.getLogger().log(Level.WARNING, "No enchantments eligible for: " + item.getType());
			return item;
		}
		// An enchantment whose lowest level needs more than eLevel gets 0 and is dropped; at 33,
		// for example, DAMAGE_ALL gets level 3 (23 ≤ 33 < 34) and FIRE_ASPECT gets level 2.
		for (Enchantment ench : eligibleEnchants) {
			int maxLvl = getMaxEnchantmentLevelFor(ench, eLevel);
			if (maxLvl > 0) {
				eligibleEnchantsWithLvl.put(ench, maxLvl);
			}	
		}
		
		// Should probably never be empty here
		if (eligibleEnchantsWithLvl.isEmpty()) {
			plugin.getLogger().log(Level.WARNING, "No enchantments eligible for given level(" + eLevel + "): " + item.getType());
			return item;
		}
		
		// The drawn map holds at least one enchantment unless every eligible one lacks a weight.
		item.addEnchantments(this.getEnchantmentsToAdd(eligibleEnchantsWithLvl, eLevel));
		
		// When igniting is enabled, an item that did not draw FIRE_ASPECT gets a gray "Igniting I"
		// line as the first lore line; it is only lore text, not an enchantment.
		if (Config.getInstance().getIgnitingEnabled() && !item.containsEnchantment(Enchantment.FIRE_ASPECT)) {
			ItemMeta meta = item.getItemMeta();
			
			if (meta == null)
				meta = Bukkit.getServer().getItemFactory().getItemMeta(item.getType());
			
			// A missing meta is created from the item factory and a missing lore starts as an
			// empty list, so the insert at index 0 has a list to go into.
			List<String> metaLore = (meta.getLore() == null)? new ArrayList<String>() : meta.getLore();
			metaLore.add(0, ChatColor.GRAY +"Igniting I");
			meta.setLore(metaLore);
			item.setItemMeta(meta);
		}	
		return item;
	}
	
	/**
	 * Draws enchantments one at a time without replacement, each at the level given in
	 * eligibleEnchants, until a random stop or until none are left. The level only controls how
	 * many are drawn: after each draw the chance to go on is (level+1)/50, and the level halves
	 * before every check after the first. At 33 the chances are 34/50=0.68, then 17/50=0.34 at 16,
	 * then 9/50=0.18 at 8.
	 */
	private Map<Enchantment, Integer> getEnchantmentsToAdd(Map<Enchantment, Integer> eligibleEnchants, int level) {
		Map<Enchantment, Integer> enchantmentsToAdd = new HashMap<Enchantment, Integer>();
		boolean done = false;
		int times = 0;
		while (!done) {
			/*******************************************************************
			 *  Create a list of all eligible enchantments, each added as often
			 *  as its weight.
			 *******************************************************************/
			List<Enchantment> tempWeightedList = new ArrayList<Enchantment>();
			// The list is rebuilt on each pass from what is still eligible, so drawn and
			// conflicting enchantments no longer take part.
			for (Enchantment ench : eligibleEnchants.keySet()) {
				Integer weight = ENCHANTMENT_WEIGHTS.get(ench);
				// A missing weight counts as 0; such enchantments are logged and skipped rather
				// than drawn.
				int tmpWeight = (weight == null) ? 0 : weight.intValue();
				if (tmpWeight > 0) {
					for (int i = 0; i < tmpWeight; i++) {
						tempWeightedList.add(ench);
					}
				}
				else {
					plugin.getLogger().log(Level.SEVERE, ench + " returned 0 from ENCHANTMENT_WEIGHTS!");
				}
			}
			// Reached only when every remaining enchantment lacks a weight; whatever was drawn so
			// far is returned.
			if (tempWeightedList.isEmpty()) {
				plugin.getLogger().log(Level.SEVERE, "tempWeightedList is empty!");
				return enchantmentsToAdd;
			}
			// Shuffle the list
			Collections.shuffle(tempWeightedList, new Random(System.nanoTime()));
			
			//Pull the winner off the list
			Enchantment toAdd = tempWeightedList.get(0);
			
			// Add to the map to be returned
			enchantmentsToAdd.put(toAdd, eligibleEnchants.get(toAdd));
			
			// Remove this enchantment &  conflicts from eligible
			Map<Enchantment, Integer> tmpEligible = new HashMap<Enchantment, Integer>();
			// Works on a copy so that the key set iterated below does not change during the loop.
			tmpEligible.putAll(eligibleEnchants);
			tmpEligible.remove(toAdd);
			
			if (!enchantmentsToAdd.isEmpty()) {
				for (Enchantment added : enchantmentsToAdd.keySet()) {
					// Checks conflicts against every enchantment drawn so far, so anything that
					// conflicts with an earlier pick is never drawn beside it.
					for (Enchantment ench : eligibleEnchants.keySet()) {
						if (ench.conflictsWith(added) && tmpEligible.containsKey(ench))
							tmpEligible.remove(ench);
					}
				}
			}
			
			// On the first pass this clears the caller's map; enchantIt does not read that map
			// after this call.
			eligibleEnchants.clear();
			eligibleEnchants = tmpEligible;
			
			/*******************************************************
			 * Determine whether to repeat or not
			 *******************************************************/
			if (times > 0)
				level = level / 2;
			
			// nextFloat lies in [0,1), so the loop goes on with probability (level+1)/50; that is
			// certain when level is 49 or more, and 1/50 when level is 0.
			done = (level + 1) / 50d <= new Random(System.nanoTime()).nextFloat();

			// if empty set done true
			if (!done && (eligibleEnchants == null || eligibleEnchants.isEmpty()))
				done = true;
			times++;
		}
		return enchantmentsToAdd;
	}
	
	/**
	 * Returns the highest enchantment level whose required level is at or below eLevel, or 0 if
	 * none qualifies.
	 */
	private int getMaxEnchantmentLevelFor(Enchantment ench, int eLevel) {
		// An enchantment absent from ENCHANTMENT_DATA yields 0, which enchantIt treats as not
		// eligible.
		Map<Integer, Integer> levelData = ENCHANTMENT_DATA.get(ench);
		if (levelData == null || levelData.isEmpty())
			return 0;
		int maxLvl = 0;
		for (Map.Entry<Integer, Integer> entry : levelData.entrySet()) {
		    // HashMap order is not sorted, so the loop keeps the largest qualifying key instead of
		    // stopping at the first one; for DURABILITY at 15, levels 1 (needs 5) and 2 (needs 13)
		    // qualify, and 2 is returned.
		    if (entry.getValue() != null && entry.getValue() <= eLevel && entry.getKey() > maxLvl)
		    	maxLvl = entry.getKey();
		}
		return maxLvl;
	}

	/**
	 * Lists every enchantment in ENCHANTMENT_DATA that reports it can enchant the item. The order
	 * follows the HashMap, and it does not affect the result because the later pick is weighted
	 * and shuffled.
	 */
	private List<Enchantment> getAllEnchantmentsFor(ItemStack item){
		List<Enchantment> retVal = new ArrayList<Enchantment>();
		for (Map.Entry<Enchantment, Map<Integer, Integer>> ench : ENCHANTMENT_DATA.entrySet()) {
	    	if (ench.getKey() != null && ench.getKey().canEnchantItem(item))
	    		retVal.add(ench.getKey());
		}
		return retVal;
	}
	
	/**
	 * Averages noOfDice integer rolls on a scale of eighths. Each roll is uniform in [min, max]
	 * because nextFloat*(max-min+1) truncates to 0..max-min. Example: low 0 and high 5 give rolls
	 * from 0 to 40, so two dice yield 0 to 5 in steps of 1/16.
	 */
	private double getRandomBetween(double low, double high, int noOfDice) {
		// The casts truncate, so bounds that are not multiples of 1/8 move toward zero.
		int min = (int)(low * 8.0);
		int max = (int)(high * 8.0);
        int[] rolls = new int[noOfDice];
        for (int x = 0; x < noOfDice; x++) {
            // Each roll uses a new Random seeded from System.nanoTime.
            rolls[x] = min + (int)(new Random(System.nanoTime()).nextFloat() * ((max - min) + 1));
        }
		double total = 0;
		for (int roll : rolls) {
			total = total + roll;
		}
		// With noOfDice 0 the total is 0 divided by 0, which gives NaN.
		return total / noOfDice / 8.0;
	}
	
	/**
	 * Base for the bonus that enchantIt adds to the level, which is up to half of this value after
	 * integer halving. Bows and fishing rods get 1; wood and leather get 15; gold tools get 22 and
	 * gold armor 25; chainmail gets 12; stone gets 5; iron tools get 14 and iron armor 9; diamond
	 * gets 10.
	 */
	private int getItemEnchantability(Material mat) {
		int retVal = 0;
		
		switch(mat){
			case BOW: retVal = 1;break;
			case FISHING_ROD: retVal = 1;break;
			
			case WOOD_HOE: retVal = 15;break;
			case WOOD_PICKAXE: retVal = 15;break;
			case WOOD_AXE: retVal = 15;break;
			case WOOD_SWORD: retVal = 15;break;
			case LEATHER_HELMET: retVal = 15;break;
			case LEATHER_CHESTPLATE: retVal = 15;break;
			case LEATHER_LEGGINGS: retVal = 15;break;
			case LEATHER_BOOTS: retVal = 15;break;
			
			case GOLD_HOE: retVal = 22;break;
			case GOLD_PICKAXE: retVal = 22;break;
			case GOLD_AXE: retVal = 22;break;
			case GOLD_SWORD: retVal = 22;break;
			case GOLD_HELMET: retVal = 25;break;
			case GOLD_CHESTPLATE: retVal = 25;break;
			case GOLD_LEGGINGS: retVal = 25;break;
			case GOLD_BOOTS: retVal = 25;break;
			
			case CHAINMAIL_HELMET: retVal = 12;break;
			case CHAINMAIL_CHESTPLATE: retVal = 12;break;
			case CHAINMAIL_LEGGINGS: retVal = 12;break;
			case CHAINMAIL_BOOTS: retVal = 12;break;
			
			case STONE_HOE: retVal = 5;break;
			case STONE_PICKAXE: retVal = 5;break;
			case STONE_AXE: retVal = 5;break;
			case STONE_SWORD: retVal = 5;break;
			
			case IRON_HOE: retVal = 14;break;
			case IRON_PICKAXE: retVal = 14;break;
			case IRON_AXE: retVal = 14;break;
			case IRON_SWORD: retVal = 14;break;
			case IRON_HELMET: retVal = 9;break;
			case IRON_CHESTPLATE: retVal = 9;break;
			case IRON_LEGGINGS: retVal = 9;break;
			case IRON_BOOTS: retVal = 9;break;
			
			case DIAMOND_HOE: retVal = 10;break;
			case DIAMOND_PICKAXE: retVal = 10;break;
			case DIAMOND_AXE: retVal = 10;break;
			case DIAMOND_SWORD: retVal = 10;break;
			case DIAMOND_HELMET: retVal = 10;break;
			case DIAMOND_CHESTPLATE: retVal = 10;break;
			case DIAMOND_LEGGINGS: retVal = 10;break;
			case DIAMOND_BOOTS: retVal = 10;break;
			// Any other material keeps 0, so its level gets no enchantability bonus.
			default: 
				break;
		}
		
		return retVal;
	}
}
