/*
 * Supplies the settings screen with its section list from configuration, the label of the current
 * theme, and two one-shot events for the fragment. Item clicks are routed by module name to an
 * email or web intent, a navigation action, or themeTypeEvent for the theme dialog. Choosing a
 * theme stores it under the dark_mode_theme_type preference, applies it, refreshes themeLabel and
 * emits settingsRefreshEvent. Image-download state is kept in the news_download_images preference.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.main;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;
import app.ui.SingleEventLiveData;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettings;
import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettingsMenu;
import com.velsazo.mijnstucommapp.models.config.ConfigModule;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.repository.SettingsRepository;

import app.util.IntentUtils;
import app.util.ResourceUtils;
import app.util.ThemeUtils;
import app.util.ThemeUtils.DarkModeOption;

public class SettingsViewModel extends BaseViewModel {
    public final MutableLiveData<List<ConfigModule>> settingsModules = new MutableLiveData<>();
    public final MutableLiveData<String> themeLabel = new MutableLiveData<>();
    /**
     * themeTypeEvent carries the option to preselect in the dialog. settingsRefreshEvent carries
     * no payload and only signals that a theme was saved.
     */
    public final SingleEventLiveData<DarkModeOption> themeTypeEvent = new SingleEventLiveData<>();
    public final SingleEventLiveData<Object> settingsRefreshEvent = new SingleEventLiveData<>();
    private final ConfigProviderSettingsMenu settingsMenu = new ConfigProviderSettingsMenu();

    public SettingsViewModel() {
        loadSettingsModules();
        loadThemeLabel();
    }

    private void loadSettingsModules() {
        settingsModules.setValue(settingsMenu.getSettingsModules());
    }

    /**
     * Resolves the option the same way as readThemeType. A stored value is upper-cased and must
     * match a DarkModeOption constant name, so "dark_theme" becomes DARK_THEME, while an unknown
     * value makes Enum.valueOf throw. With nothing stored, the default is FOLLOW_SYSTEM from API
     * level Q and AUTO_BATTERY before it.
     */
    private void loadThemeLabel() {
        final String themeType = SettingsRepository.getStringPreference("dark_mode_theme_type");
        DarkModeOption type;

        if (!android.text.TextUtils.isEmpty(themeType)) {
            type = Enum.valueOf(DarkModeOption.class, themeType.toUpperCase(Locale.ROOT));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                type = DarkModeOption.FOLLOW_SYSTEM;
            } else {
                type = DarkModeOption.AUTO_BATTERY;
            }
        }

        themeLabel.setValue(ResourceUtils.getString(type.getLabelRes()));
    }

    /**
     * Returns 0, meaning no resource, for a null or empty module. Otherwise the icon comes from
     * SettingItems, looked up by module name.
     */
    public int getModuleIconResId(ConfigModule module) {
        if (module == null || module.isEmpty()) {
            return 0;
        }

        return SettingItems.getItem(module.name()).getIconResId();
    }

    /**
     * Same lookup as the icon. SettingsSectionViewHolder turns a 0 result into an empty
     * description.
     */
    public int getModuleStringResId(ConfigModule module) {
        if (module == null || module.isEmpty()) {
            return 0;
        }

        return SettingItems.getItem(module.name()).getStringResId();
    }

    public boolean isImageDownloadSetting(ConfigModule item) {
        return item.name().equals("limit_image_downloads");
    }

    public boolean isDarkModeSetting(ConfigModule item) {
        return item.name().equals("toggle_dark_mode");
    }

    /**
     * Only the limit_image_downloads item reflects the news_download_images preference; every
     * other item reports false.
     */
    public boolean isImageDownloadEnabled(ConfigModule item) {
        String moduleName = item.name();

        if ("limit_image_downloads".equals(moduleName)) {
            return SettingsRepository.getBooleanPreference("news_download_images");
        }

        return false;
    }

    public void setImageDownloadEnabled(boolean enabled) {
        SettingsRepository.setBooleanPreference(enabled, "news_download_images");
    }

    /**
     * Names not listed here are logged as errors, and the click does nothing.
     */
    public void onSettingsItemClick(ConfigModule item) {
        String moduleName = item.name();

        switch (moduleName) {
            case "feedback":
                openFeedbackEmail();
                break;
            case "faq":
                openFaqUrl();
                break;
            case "manage_timetable_subscriptions":
                navigateToScreenWithArgs(R.id.action_Settings_to_TimetableSettings, false);
                break;
            case "privacy_statement":
                navigateToScreenWithArgs(R.id.action_Settings_to_Privacy, false);
                break;
            case "disclaimer":
                navigateToScreenWithArgs(R.id.action_Settings_to_Disclaimer, false);
                break;
            case "external_access":
                navigateToScreenWithArgs(R.id.action_Settings_to_FollowFunction, false);
                break;
            case "manage_notifications":
                navigateToScreenWithArgs(R.id.action_Settings_to_NotificationSettings, false);
                break;
            case "manage_pass_code":
                navigateToScreenWithArgs(R.id.action_Settings_to_PasscodeSettings, false);
                break;
            case "toggle_dark_mode":
                // Reads the preference at click time, so the dialog preselects the saved option.
                themeTypeEvent.setValue(readThemeType());
                break;
            case "beta_tester":
                navigateToScreenWithArgs(R.id.action_Settings_to_Beta_Tester, false);
                break;
            default:
                logger.logError(className + "_onSettingsItemClick() - item.getModuleName() is unknown, item.getModuleName(): " + item.name(), new IllegalStateException());
                break;
        }
    }

    private DarkModeOption readThemeType() {
        final String themeType = SettingsRepository.getStringPreference("dark_mode_theme_type");

        if (!android.text.TextUtils.isEmpty(themeType)) {
            return Enum.valueOf(DarkModeOption.class, themeType.toUpperCase(Locale.ROOT));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return DarkModeOption.FOLLOW_SYSTEM;
        }

        return DarkModeOption.AUTO_BATTERY;
    }

    /**
     * FOLLOW_SYSTEM is offered only from API level Q, matching the default used when nothing is
     * stored.
     */
    public List<DarkModeOption> getThemeTypes() {
        final List<DarkModeOption> types = new ArrayList<>();

        types.add(DarkModeOption.LIGHT_THEME);
        types.add(DarkModeOption.DARK_THEME);
        types.add(DarkModeOption.AUTO_BATTERY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            types.add(DarkModeOption.FOLLOW_SYSTEM);
        }

        return types;
    }

    /**
     * Saves the choice, applies it and refreshes the label, then emits the event that makes the
     * fragment close the dialog and redraw the list.
     */
    public void setThemeType(DarkModeOption type) {
        SettingsRepository.setStringPreference("dark_mode_theme_type", type.getPreferenceKey());
        ThemeUtils.applySavedTheme();
        loadThemeLabel();

        settingsRefreshEvent.emitEmpty();
    }

    /**
     * An empty configured address opens nothing, and a fresh ConfigProviderSettings is created on
     * each call.
     */
    private static void openFeedbackEmail() {
        String email = new ConfigProviderSettings().emailSupport();
        if (!email.isEmpty()) {
            IntentUtils.openEmail(email);
        }
    }

    /**
     * An empty configured URL opens nothing.
     */
    private static void openFaqUrl() {
        String url = new ConfigProviderSettings().urlSupport();
        if (!url.isEmpty()) {
            IntentUtils.openUrl(url);
        }
    }
}
