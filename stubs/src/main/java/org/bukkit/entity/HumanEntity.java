/* Stand-in for the Bukkit API's HumanEntity (no registry here serves it). */
package org.bukkit.entity;

import java.util.UUID;

public class HumanEntity extends Entity {
    private final UUID uniqueId = UUID.randomUUID();

    public UUID getUniqueId() {
        return uniqueId;
    }
}
