/*
 * Reads dark-theme colours from the dark_mode module by key through readColor. Every getter passes
 * white as the default except the dialog background, which passes dark grey. The enabled state
 * comes from isModuleEnabled for this module.
 */
package com.velsazo.mijnstucommapp.data.config;

import android.graphics.Color;

/**
 * The "dark_mode" module: whether the dark theme may be chosen, and the colours used in it.
 */
public class ConfigProviderDarkMode extends ConfigProvider {

    public ConfigProviderDarkMode() {
        this(ConfigHandler.getInstance());
    }

    public ConfigProviderDarkMode(ConfigHandler configHandler) {
        super("dark_mode", configHandler);
    }

    public boolean isEnabled() {
        return isModuleEnabled();
    }

    /**
     * Each colour getter reads its own key on every call, with no caching or cross-fallback
     * between keys.
     */
    public int getBottomNavigationItemIconColor() {
        return readColor("bottom_navigation_item_icon_color", Color.WHITE);
    }

    public int getIconColor() {
        return readColor("icon_color", Color.WHITE);
    }

    public int getPageIndexIndicatorColor() {
        return readColor("page_index_indicator_color", Color.WHITE);
    }

    public int getSwipeToRefreshColor() {
        return readColor("swipe_to_refresh_color", Color.WHITE);
    }

    public int getTabIndexIndicatorColor() {
        return readColor("tab_index_indicator_color", Color.WHITE);
    }

    public int getCustomHeaderTextColor() {
        return readColor("custom_header_text_color", Color.WHITE);
    }

    public int getDialogBackgroundColor() {
        return readColor("dialog_background_color", Color.DKGRAY);
    }
}
