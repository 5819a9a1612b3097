/* Stand-in for the Bukkit API's Effect (no registry here serves it): the effect the plug-in plays. */
package org.bukkit;

public enum Effect {
    SMOKE
}
