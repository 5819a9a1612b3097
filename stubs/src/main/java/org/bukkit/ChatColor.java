/* Stand-in for the Bukkit API's ChatColor (no registry here serves it): the colours the plug-in uses. */
package org.bukkit;

public enum ChatColor {
    RED('c'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
