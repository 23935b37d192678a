package app.util

import com.velsazo.mijnstucommapp.models.authentication.Credentials
import com.velsazo.stucommdemo.BuildConfig
import com.velsazo.stucommdemo.R

/**
 * Get demo account credentials for the application. Multiple accounts can be configured for
 * testing, but only one demo account should be chosen for release and openbeta build types.
 */

object DemoCredentials : AppContextBase() {

    @JvmStatic
    fun getDemoCredentials(): Credentials {
        // A new Credentials object is built on every call, and both fields are always set before
        // it is returned.
        val demoCredentials = Credentials()

        // openbeta and release share one account. Any other unmatched build type, including debug,
        // gets the debug account.
        when (BuildConfig.BUILD_TYPE) {
            "openbeta", "release" -> {
                demoCredentials.username = resources.getString(R.string.demo_release_username)
                demoCredentials.password = resources.getString(R.string.demo_release_password)
            }

            "external" -> {
                demoCredentials.username = resources.getString(R.string.demo_external_username)
                demoCredentials.password = resources.getString(R.string.demo_external_password)
            }

            "internal" -> {
                demoCredentials.username = resources.getString(R.string.demo_internal_username)
                demoCredentials.password = resources.getString(R.string.demo_internal_password)
            }

            else -> {
                demoCredentials.username = resources.getString(R.string.demo_debug_username)
                demoCredentials.password = resources.getString(R.string.demo_debug_password)
            }
        }

        return demoCredentials
    }
}
