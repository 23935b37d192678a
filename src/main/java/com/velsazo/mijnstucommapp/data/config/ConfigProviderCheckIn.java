/*
 * Answers one question, whether the check_in module is enabled, by asking
 * ConfigProvider.isModuleEnabled for that module.
 */
package com.velsazo.mijnstucommapp.data.config;

/**
 * The "check_in" module: whether checking in is on.
 */
public class ConfigProviderCheckIn extends ConfigProvider {

    /**
     * Uses the shared ConfigHandler instance.
     */
    public ConfigProviderCheckIn() {
        this(ConfigHandler.getInstance());
    }

    public ConfigProviderCheckIn(ConfigHandler configHandler) {
        super("check_in", configHandler);
    }

    public boolean isEnabled() {
        return isModuleEnabled();
    }
}
