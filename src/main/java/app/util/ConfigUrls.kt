/*
 * Resolves backend endpoints and tokens from string and integer resources, choosing the
 * acceptance, production or test variant from EnvironmentUtils.getEnvironmentType() on every call.
 * The config URL resource is a format pattern filled with a CDN config id. The campaign URL has a
 * single variant, and the explorer URL comes from remote settings instead of resources.
 */
package app.util

import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettings
import com.velsazo.stucommdemo.R
import java.util.Locale

// Environment type: 1 is acceptance, 2 is production, anything else is test
object ConfigUrls: AppContextBase() {
    @JvmStatic
    fun getConfigUrl(): String =
        when (EnvironmentUtils.getEnvironmentType()) {
            // Locale.ENGLISH keeps the digits of the inserted config id independent of the device
            // locale.
            1 -> String.format(
                Locale.ENGLISH,
                resources.getString(R.string.config_url_acc),
                resources.getInteger(R.integer.cdn_config_id_acc)
            )

            2 -> String.format(
                Locale.ENGLISH,
                resources.getString(R.string.config_url),
                resources.getInteger(R.integer.cdn_config_id)
            )

            else -> String.format(
                Locale.ENGLISH,
                resources.getString(R.string.config_url_test),
                resources.getInteger(R.integer.cdn_config_id_test)
            )
        }

    /**
     * The same resource is used in every environment.
     */
    @JvmStatic
    fun getCampaignUrl(): String = resources.getString(R.string.active_campaign_url)

    @JvmStatic
    fun getTerraUrl(): String = when (EnvironmentUtils.getEnvironmentType()) {
        1 -> resources.getString(R.string.terra_url_acc)
        2 -> resources.getString(R.string.terra_url)
        else -> resources.getString(R.string.terra_url_test)
    }

    @JvmStatic
    fun getTerraToken(): String = when (EnvironmentUtils.getEnvironmentType()) {
        1 -> resources.getString(R.string.terra_token_acc)
        2 -> resources.getString(R.string.terra_token)
        else -> resources.getString(R.string.terra_token_test)
    }

    @JvmStatic
    fun getExplorerUrl(): String {
        val explorerUrl = ConfigProviderSettings().explorerUrl()
        // An empty configured value is replaced by a fixed fallback URL, so callers never receive
        // an empty string.
        return if (explorerUrl.isEmpty()) "https://not-existing-url" else explorerUrl
    }

    @JvmStatic
    fun getExplorerToken(): String =
        when (EnvironmentUtils.getEnvironmentType()) {
            1 -> resources.getString(R.string.explorer_token_acc)
            2 -> resources.getString(R.string.explorer_token)
            else -> resources.getString(R.string.explorer_token_test)
        }
}
