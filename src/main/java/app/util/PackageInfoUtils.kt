/*
 * Reads the app's package metadata and detects the first run after an upgrade.
 * isFirstRunAfterUpdate compares the current version code with the one last stored and classifies
 * the pair through resolveVersionState. It then stores the current code, so only the first call
 * after an upgrade returns true.
 */
package app.util

import android.annotation.SuppressLint
import android.content.pm.PackageManager.NameNotFoundException
import androidx.core.content.pm.PackageInfoCompat
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage

object PackageInfoUtils: AppContextBase() {

    @JvmStatic
    fun getVersionName(): String? {
            var versionName: String? = null
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)

                versionName = pInfo.versionName
            } catch (e: NameNotFoundException) {
                // On lookup failure the version name is null, and callers must handle that.
                versionName = null

                ErrorLogger.logError("packageInfoUtils" + "_getBuildConfigVersionName: NameNotFoundException.", NameNotFoundException())
            }

            return versionName
        }

    @JvmStatic
    fun getPackageName(): String {
            val packageName: String = context.packageName
            return packageName
        }

    enum class VersionState {
        FIRST_TIME,
        FIRST_TIME_VERSION,
        NORMAL,
    }

    private fun resolveVersionState(currentVersion: Int, storedVersion: Int): VersionState {
        // A stored -1 is classified FIRST_TIME, which isFirstRunAfterUpdate reports as false.
        return if (storedVersion == -1) {
            VersionState.FIRST_TIME
        } else if (storedVersion < currentVersion) {
            // For example, stored 41 and current 42 give FIRST_TIME_VERSION; the next call sees 42
            // against 42 and gives NORMAL. A lower current version also gives NORMAL.
            VersionState.FIRST_TIME_VERSION
        } else if (storedVersion > currentVersion) {
            VersionState.NORMAL
        } else {
            VersionState.NORMAL
        }
    }

    @JvmStatic
    @SuppressLint("ApplySharedPref", "WrongConstant")
    fun isFirstRunAfterUpdate(): Boolean{
        var versionState = VersionState.NORMAL
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val storedAppVersion = SharedPreferencesLocalStorage.getInstance().appVersion
            // The long version code is narrowed to Int to match the stored value.
            val currentAppVersion = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            versionState = resolveVersionState(currentAppVersion, storedAppVersion)
            // The version is written on every call, which makes the true result a one-time event.
            SharedPreferencesLocalStorage.getInstance().updateAppVersion(currentAppVersion)
        } catch (e: NameNotFoundException) {
            // On failure the state stays NORMAL and the stored version is left unchanged.
            ErrorLogger.logError("packageInfoUtils" + "_shouldRemoveNetworkCacheDueToUpdate: Unable to determine current app version from package manager. Defensively assuming normal app start.", NameNotFoundException())
        }

        return (versionState == VersionState.FIRST_TIME_VERSION)
    }
}
