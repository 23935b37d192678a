package app.util

import com.vdurmont.semver4j.Semver
import com.velsazo.mijnstucommapp.data.config.ConfigProviderAppVersion
import com.velsazo.stucommdemo.BuildConfig
import com.vdurmont.semver4j.SemverException

/**
 * Compares version strings such as the backend version ("major.minor.patch").
 */
object VersionUtils {

    /**
     * True when the version is the minimum or newer. A missing or unreadable version is not.
     */
    @JvmStatic
    fun isAtLeast(version: String?, minimum: String): Boolean {
        if (version.isNullOrEmpty()) return false
        return try {
            Semver(version, Semver.SemverType.LOOSE).isGreaterThanOrEqualTo(Semver(minimum, Semver.SemverType.LOOSE))
        } catch (exception: SemverException) {
            ErrorLogger.logError("VersionUtils_isAtLeast: unreadable version=$version minimum=$minimum", exception)
            false
        }
    }

    /**
     * True when the device's sdk version is below the minimum the config allows.
     */
    @JvmStatic
    fun isBelowMinimum(minVersion: Int, sdkVersion: Int): Boolean = sdkVersion < minVersion

    /**
     * True when the device's sdk version is allowed but below the supported one: the app still
     * runs there, as a deprecated version.
     */
    @JvmStatic
    fun isInRange(minVersion: Int, supportedVersion: Int, sdkVersion: Int): Boolean =
        sdkVersion in minVersion until supportedVersion

    /**
     * True when this app's version is below the minimum app version of the config.
     */
    @JvmStatic
    fun isUpdateRequired(config: ConfigProviderAppVersion): Boolean {
        val minimum = config.minimumAppVersion()
        if (minimum.isEmpty()) return false
        return !isAtLeast(BuildConfig.VERSION_NAME, minimum)
    }
}
