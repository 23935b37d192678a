/*
 * Holds no colours of its own. Each getter asks the wrapped settings provider for one key through
 * color() and substitutes a fallback when that returns null. Nothing is cached here, so every call
 * reads the settings again.
 */
package com.velsazo.mijnstucommapp.data.config;

import android.graphics.Color;

/**
 * The app's colours, from "colors" in the "settings" module. A missing colour falls back to
 * "primary", and that to the default primary colour; text on coloured ground falls back to white.
 */
public class ConfigProviderColors {

    private final ConfigProviderSettings settings;

    public ConfigProviderColors() {
        this(new ConfigProviderSettings());
    }

    public ConfigProviderColors(ConfigProviderSettings settings) {
        this.settings = settings;
    }

    /**
     * Any getter that falls back to primary reads this key as well as its own.
     */
    private int primary() {
        Integer color = settings.color("primary");
        return color != null ? color : ConfigProvider.DEFAULT_PRIMARY_COLOR;
    }

    /**
     * Null from settings.color means the key is missing or is not a colour. For example, with no
     * "icon" entry and "primary" set, getIconColor returns the primary colour.
     */
    private int color(String key, int fallback) {
        Integer color = settings.color(key);
        return color != null ? color : fallback;
    }

    public int getBadgeColor() {
        return color("badge", Color.RED);
    }

    /**
     * primary() is evaluated as an argument before color runs, so "primary" is read even when
     * "icon" is configured.
     */
    public int getIconColor() {
        return color("icon", primary());
    }

    public int getCustomHeaderBackgroundColor() {
        return color("custom_header_background", primary());
    }

    public int getPageIndexIndicatorColor() {
        return color("page_index_indicator", primary());
    }

    public int getSwipeToRefreshIndicatorColor() {
        return color("swipe_to_refresh_indicator", primary());
    }

    public int getTabIndexIndicatorColor() {
        return color("tab_index_indicator", primary());
    }

    public int getToolbarTextColor() {
        return color("toolbar_text", Color.WHITE);
    }

    public int getLaunchScreenColor() {
        return color("launch_screen", primary());
    }

    public int getColorButtonFaq() {
        return color("button_faq", primary());
    }

    public int getDemoLoginCardTitleColor() {
        return color("demo_login_card_title", primary());
    }

    public int getLoginButtonFallbackColor() {
        return color("login_button", primary());
    }

    public int getLoginButtonTextFallbackColor() {
        return color("login_button_text", Color.WHITE);
    }

    public int getDialogHelperBackgroundColor() {
        return color("dialog_helper_background", primary());
    }
}
