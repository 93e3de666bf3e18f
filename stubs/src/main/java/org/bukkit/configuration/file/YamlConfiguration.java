// Stand-in for the Bukkit API, which no registry serves (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {
    /** The file's configuration; an empty one when the file is missing. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException e) {
            // nothing there yet
        } catch (IOException | InvalidConfigurationException e) {
            // Bukkit logs this at SEVERE with the exception instead of printing it.
            System.out.println("Cannot load " + file + ": " + e.getMessage());
        }
        return config;
    }
}
