package com.velsazo.mijnstucommapp.data.config

import android.os.Build
import app.dashboard.DashboardItemType
import app.util.ForceUpdateHelper
import com.velsazo.mijnstucommapp.models.config.ConfigModule
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage

/**
 * The "dashboard" module: the cards of the dashboard, in their order, under "modules". The update
 * and deprecation cards come first when they apply.
 */
class ConfigProviderDashboard @JvmOverloads constructor(
    private val configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("dashboard", configHandler) {

    fun getVisibleDashboardInfoBoxes(): List<DashboardItemType> {
        val infoBoxes = ArrayList<DashboardItemType>()
        val appVersion = ConfigProviderAppVersion(configHandler)
        if (isUpdateCardVisible(appVersion)) infoBoxes.add(DashboardItemType.UPDATE_NOTIFICATION)
        if (isDeprecatedCardVisible(appVersion)) infoBoxes.add(DashboardItemType.DEPRECATED_NOTIFICATION)
        readList("modules", ConfigModule::class.java).mapNotNullTo(infoBoxes) { DashboardItemType.fromModuleName(it) }
        return infoBoxes
    }

    /**
     * True when infoBox is the first card that is not an update or deprecation notice.
     */
    fun isFirstContentCard(infoBox: DashboardItemType): Boolean =
        getVisibleDashboardInfoBoxes().firstOrNull {
            it != DashboardItemType.UPDATE_NOTIFICATION && it != DashboardItemType.DEPRECATED_NOTIFICATION
        } == infoBox

    /**
     * The update card stays closed until the config names another minimum app version.
     */
    fun registerAppUpdateCardClosed() {
        SharedPreferencesLocalStorage.getInstance()
            .setHasDismissedForcedUpdateCardForVersion(ConfigProviderAppVersion(configHandler).minimumAppVersion())
    }

    private fun isUpdateCardVisible(appVersion: ConfigProviderAppVersion): Boolean =
        ForceUpdateHelper.isConfigUpdateRequired(appVersion) &&
            !SharedPreferencesLocalStorage.getInstance().hasDismissedForcedUpdateCardForVersion(appVersion.minimumAppVersion())

    private fun isDeprecatedCardVisible(appVersion: ConfigProviderAppVersion): Boolean {
        val minSdk = appVersion.minSDKVersion().trim().toIntOrNull() ?: 0
        val supportedSdk = appVersion.supportedSDKVersion().trim().toIntOrNull() ?: 0
        return ForceUpdateHelper.isInRange(minSdk, supportedSdk, Build.VERSION.SDK_INT)
    }
}
