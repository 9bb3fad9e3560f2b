package com.talnero.ccf;

/**
 * The cloud config under the name that its settings pages use.
 */
public class ConfigManager extends CloudConfig {

    ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return (ConfigManager) CloudConfig.getInstance();
    }
}
