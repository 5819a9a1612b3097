/* Stand-in for the Bukkit API's Bukkit (no registry here serves it): the static way to the running server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
