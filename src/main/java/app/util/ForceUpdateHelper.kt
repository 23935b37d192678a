package app.util

import com.velsazo.mijnstucommapp.data.config.ConfigProviderAppVersion
import com.vdurmont.semver4j.Semver
import com.vdurmont.semver4j.SemverException

object ForceUpdateHelper : AppContextBase() {
    /**
     * Compares the minimum version with the current version
     * @param min
     *      The minimum version as String
     * @param current
     *      The current version as String (should be as: "major.minor.pathc")
     * @return Returns a boolean value if the app requires an update or not
     */
    @JvmStatic
    fun isUpdateRequired(min: String?, current: String?): Boolean {
        try {
            // A null or empty version on either side means no update is required.
            if (!min.isNullOrEmpty() && !current.isNullOrEmpty()) {
                val minimumVersion = Semver(min, Semver.SemverType.LOOSE)
                val currentVersion = Semver(current, Semver.SemverType.LOOSE)

                // The comparison is strict, so equal versions never require an update.
                return minimumVersion.isGreaterThan(currentVersion)
            }
        } catch (exception: SemverException) {
            // A version string the parser rejects is logged and returns false, so malformed config
            // never forces an update.
            logError(
                "ForceUpdateHelper_isUpdateRequired: caught exception. minimumVersion=$min currentVersion=$current",
                Exception(
                    "ForceUpdateHelper_isUpdateRequired: caught exception. minimumVersion=$min currentVersion=$current",
                    exception
                )
            )
        }
        return false
    }

    /**
     * Compares the minimum version from the environment with the current version
     * @return Returns a boolean value if the app requires an update or not
     */
    @JvmStatic
    fun isConfigUpdateRequired(configProviderAppVersion: ConfigProviderAppVersion): Boolean {
        return isUpdateRequired(
            min = configProviderAppVersion.minimumAppVersion(),
            current = PackageInfoUtils.getVersionName()
        )
    }

    /**
     * Check if provided current Android SDK version is within provided minimum or maximum range
     */
    @JvmStatic
    fun isInRange(minSdk: Int, maxSdk: Int, currentSdkVersion: Int): Boolean {
        // With minSdk above 0 the range is min-inclusive and max-exclusive. Example: min 26 and
        // max 30 accept 26 to 29. If maxSdk is 0 or below, this branch is never true.
        return if (minSdk > 0) {
            (minSdk <= currentSdkVersion) && (currentSdkVersion < maxSdk)
        } else if (maxSdk > 0) {
            // With no minimum set, only the exclusive upper bound applies. When both bounds are 0
            // or below, the result is false.
            currentSdkVersion < maxSdk
        } else {
            false
        }
    }

    /**
     * Check if current Android SDK version is greater than provided SDK version
     */
    @JvmStatic
    fun isGreaterThan(currentSdkVersion: Int, minSdk: Int): Boolean {
        // The comparison is strict, so equal versions return false.
        return currentSdkVersion > minSdk
    }
}
