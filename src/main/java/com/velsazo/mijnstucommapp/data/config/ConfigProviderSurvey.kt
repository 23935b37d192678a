package com.velsazo.mijnstucommapp.data.config

/**
 * The "survey" module: which user id the survey requests carry, and the user visibilities that see
 * the feedback module (empty: everyone).
 */
class ConfigProviderSurvey @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("survey", configHandler) {

    fun shouldUseStudentNumberAsUserId(): Boolean = readBoolean("use_student_number_as_user_id", true)

    fun shouldAddUserIdInRequest(): Boolean = readBoolean("add_user_id_in_request", true)

    val visibilityForFeedbackModule: List<String>
        get() = readStringList("feedback_visibility")
}
