package com.gmail.spmetz.blazerodplugin;

/**
 * Lazy singleton wrapping the plugin's config file. Each getter reads the current value on every
 * call.
 */
public class Config {

    /**
     * Captured once, when this class is first used. BlazeRodCrafting.plugin must already be set by
     * then.
     */
    protected static final BlazeRodCrafting plugin = BlazeRodCrafting.plugin;

    private static Config instance;

    public static final String CONFIG_ENCHANT_LEVEL = "defEnchant";
    public static final String CONFIG_CRAFT_TORCHES = "torches";
    public static final String CONFIG_DOUBLE_TORCHES = "torchesDouble";
    public static final String CONFIG_IGNITING = "igniting";
    public static final String CONFIG_PARTICLES = "particles";
    public static final String CONFIG_AUTO_SMELT = "autoSmelt";
    public static final String CONFIG_IGNITING_SECONDS = "ignitingSeconds";

    private Config() {
        // The bundled config is written only if none exists. With copyDefaults on, keys missing
        // from the file fall back to the bundled values. The getter defaults apply only when a key
        // is absent from both.
        plugin.saveDefaultConfig();
        plugin.getConfig().options().copyDefaults(true);
    }

    public static Config getInstance() {
        if (instance == null)
            instance = new Config();
        return instance;
    }

    /**
     * @return if torches can be crafted with blaze rods
     */
    public boolean getTorchCraftingEnabled() {
        return plugin.getConfig().getBoolean(CONFIG_CRAFT_TORCHES, false);
    }

    /**
     * @return if blaze rod torch recipes yield double the amount
     */
    public boolean getTorchesDoubledEnabled() {
        return plugin.getConfig().getBoolean(CONFIG_DOUBLE_TORCHES, false);
    }

    /**
     * @return the configured enchant level
     */
    public int getXPLevel() {
        // Falls back to level 10 when the key is unset.
        return plugin.getConfig().getInt(CONFIG_ENCHANT_LEVEL, 10);
    }


    /**
     * @return if igniting is enabled
     */
    public boolean getIgnitingEnabled() {
        return plugin.getConfig().getBoolean(CONFIG_IGNITING, false);
    }

    /**
     * @return the configured igniting seconds
     */
    public int getIgnitingSeconds() {
        return plugin.getConfig().getInt(CONFIG_IGNITING_SECONDS, 5);
    }

    /**
     * @return If particles should be enabled
     */
    public boolean getParticlesEnabled() {
        return plugin.getConfig().getBoolean(CONFIG_PARTICLES, false);
    }

    /**
     * @return if auto smelting is enabled
     */
    public boolean getAutoSmeltEnabled() {
        return plugin.getConfig().getBoolean(CONFIG_AUTO_SMELT, false);
    }
}
