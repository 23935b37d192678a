package app.util

import app.di.ServiceLocator
import com.velsazo.mijnstucommapp.models.authentication.TestingCredentials
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.BuildConfig
import com.velsazo.stucommdemo.R

/**
 * Environment utility methods for application
 *
 */
object EnvironmentUtils : AppContextBase() {
    /**
     * Get's the version name, version code and build type description of the app as String value
     */
    @JvmStatic
    fun getVersionString(): String =
        BuildConfig.VERSION_NAME + " (${BuildConfig.VERSION_CODE}" +
            when (BuildConfig.BUILD_TYPE) {
                "debug", "internal" -> ApplicationContextHolder.getString(R.string.app_version_description_internal)
                "external" -> ApplicationContextHolder.getString(R.string.app_version_description_external)
                "openbeta" -> ApplicationContextHolder.getString(R.string.app_version_description_openbeta)
                "release" -> ApplicationContextHolder.getString(R.string.app_version_description_release)
                else -> ApplicationContextHolder.getString(R.string.app_version_description_release)
            }

    /**
     * Returns the default URL environment for the given [BuildConfig.BUILD_TYPE]
     */
    @JvmStatic
    fun getEnvironmentType(): Int {
        // Get environment type information from the resources added by configuration file for the
        // respective flavor
        val environmentTypeFromResources = resources.getInteger(R.integer.environment_type)

        // Return the type retrieved from the configuration files for the respective flavor
        // Or return the user-defined environment stored in shared preferences
        return when (environmentTypeFromResources) {
            // A resource value of 0 means the environment is chosen at runtime from shared
            // preferences. Any other value is fixed by the build configuration.
            0 -> getStoredEnvironment()
            else -> environmentTypeFromResources
        }
    }

    /**
     * Returns a new TestingCredentials on every call, with all three fields set.
     */
    @JvmStatic
    fun getTestingCredentials(): TestingCredentials {
        val testCredentials = TestingCredentials()
        // This reads the stored value directly, not getEnvironmentType(), so a build with a fixed
        // non-zero resource still picks credentials by the stored value. Only 0 and 1 have their
        // own strings; every other value uses the prod_ set.
        when (getStoredEnvironment()) {
            0 -> {
                testCredentials.accesstoken = resources.getString(R.string.test_access_token)
                testCredentials.username = resources.getString(R.string.test_username)
                testCredentials.password = resources.getString(R.string.test_password)
            }

            1 -> {
                testCredentials.accesstoken = resources.getString(R.string.acc_access_token)
                testCredentials.username = resources.getString(R.string.acc_username)
                testCredentials.password = resources.getString(R.string.acc_password)
            }

            else -> {
                testCredentials.accesstoken = resources.getString(R.string.prod_access_token)
                testCredentials.username = resources.getString(R.string.prod_username)
                testCredentials.password = resources.getString(R.string.prod_password)
            }
        }

        return testCredentials
    }

    /**
     * Function reads the stored environment from the [SharedPreferencesLocalStorage] object
     * @return the stored environment as an integer
     */
    @JvmStatic
    fun getStoredEnvironment(): Int = SharedPreferencesLocalStorage.getInstance().testEnvironment

    /**
     * Function stores the specified environment as an integer in the [SharedPreferencesLocalStorage] object
     * and re-initializes all services with the specified environment.
     * @param position the position of the environment that is being configured
     */
    @JvmStatic
    fun setEnvironment(position: Int) {
        // The value is stored before initServices() runs, so services rebuilt below can read the
        // new environment.
        SharedPreferencesLocalStorage.getInstance().storeTestEnvironment(position)

        // Re-initialize all services that are dependent on environments with new environment
        val serviceLocator: ServiceLocator = ServiceLocator.getInstance()
        serviceLocator.initServices()
    }
}
