/*
 * Gives alice an Igniting pickaxe while bob holds nothing, then counts the effects her world
 * records: one after 20 ticks, two after 30, and still two once the server has stopped and ten
 * more ticks pass.
 */
package com.gmail.spmetz.blazerodplugin;

import static org.junit.Assert.assertEquals;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.StandInServer;

public class ParticlesTest {

    @Test
    public void smokeRisesAboveIgnitingHoldersUntilDisabled() throws Exception {
        StandInServer server = TestServer.start("particles: true\nigniting: true\n");
        Player player = server.join("alice");
        server.join("bob");
        server.craft("alice", TestServer.recipeNumber(server, "Iron Breaker"), false);
        server.hold("alice");
        World world = player.getLocation().getWorld();

        // The pickaxe is Igniting from tick 10; the task first runs at tick 20, then every 10.
        server.tick(20);
        // One effect with two players online shows that only the holder gets one.
        assertEquals(1, world.effects.size());
        assertEquals(64.75, world.effects.get(0).getY(), 0);
        server.tick(10);
        assertEquals(2, world.effects.size());

        server.stop();
        server.tick(10);
        assertEquals(2, world.effects.size());
    }
}
