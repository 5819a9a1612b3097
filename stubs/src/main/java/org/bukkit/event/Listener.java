/* Stand-in for the Bukkit API's Listener (no registry here serves it). */
package org.bukkit.event;

public interface Listener {
}
