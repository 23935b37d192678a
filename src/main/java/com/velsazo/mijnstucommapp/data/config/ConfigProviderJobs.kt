/*
 * Reads one jobs switch: whether the featured section shows, with false as the default.
 */
package com.velsazo.mijnstucommapp.data.config

/**
 * The "jobs" module.
 */
class ConfigProviderJobs @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("jobs", configHandler) {

    fun showFeaturedJobsSection(): Boolean = readBoolean("show_featured_jobs_section", false)
}
