/*
 * Every member asks a helper inherited from ConfigProvider for one key with a fixed fallback; the
 * getters keep no state and look up again on each access.
 */
package com.velsazo.mijnstucommapp.data.config

/**
 * The "study_progress" module: the decimals of the figures and which charts and parts show.
 */
class ConfigProviderStudyProgress @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("study_progress", configHandler) {

    val amountOfDecimals: Int
        get() = readInt("decimals", DEFAULT_DECIMALS)

    val averageResultMaxAmountOfDecimals: Int
        get() = readInt("decimals_average_result", DEFAULT_DECIMALS)

    val studyPointsAmountOfDecimals: Int
        get() = readInt("decimals_study_points", DEFAULT_DECIMALS)

    /**
     * Percentages fall back to 0 decimals, so whole numbers, unlike the three settings above that
     * share DEFAULT_DECIMALS.
     */
    val percentageAmountOfDecimals: Int
        get() = readInt("decimals_percentage", 0)

    /**
     * This is the only display switch here that is off unless configured; every other one falls
     * back to true.
     */
    fun shouldDisplayStudyProgressDisclaimer(): Boolean = readBoolean("show_disclaimer", false)

    fun showAllResultsButton(): Boolean = readBoolean("show_all_results_button", true)

    fun shouldShowAverageResultChart(): Boolean = readBoolean("show_average_result_chart", true)

    fun shouldShowCenterImage(): Boolean = readBoolean("show_center_image", true)

    fun shouldShowProgressPercentageChart(): Boolean = readBoolean("show_progress_percentage_chart", true)

    fun shouldShowStudyProgressChart(): Boolean = readBoolean("show_study_progress_chart", true)

    private companion object {
        const val DEFAULT_DECIMALS = 1
    }
}
