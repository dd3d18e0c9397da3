// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.PlayerConnection;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

    public final PlayerConnection playerConnection = new PlayerConnection(this);
    private final String name;

    public CraftPlayer(String name) {
        this.name = name;
    }

    /**
     * Returns itself, whereas CraftBukkit returns the server's EntityPlayer.
     */
    public CraftPlayer getHandle() {
        return this;
    }

    @Override
    public String getName() {
        return name;
    }
}
