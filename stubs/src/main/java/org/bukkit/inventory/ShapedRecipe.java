/* Stand-in for the Bukkit API's ShapedRecipe (no registry here serves it): rows of keys, and the material for each key. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new LinkedHashMap<>();
    private String[] shape;

    public ShapedRecipe(ItemStack result) {
        this.result = new ItemStack(result);
    }

    public ShapedRecipe shape(String... rows) {
        shape = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() {
        return shape.clone();
    }

    public Map<Character, Material> getIngredientMap() {
        return new LinkedHashMap<>(ingredients);
    }

    @Override
    public ItemStack getResult() {
        return new ItemStack(result);
    }
}
