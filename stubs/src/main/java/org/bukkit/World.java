// Stand-in for the Bukkit API, which no registry serves (see README).
// Prints on the console what a player at that place would hear or see.
package org.bukkit;

public class World {
    private final Server server;

    World(Server server) {
        this.server = server;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("sound " + sound + " at " + location + " (volume " + volume + ", pitch " + pitch + ")");
    }

    public void playEffect(Location location, Effect effect, int data) {
        server.print("effect " + effect + " at " + location);
    }
}
