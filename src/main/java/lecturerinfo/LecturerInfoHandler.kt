package lecturerinfo

import com.velsazo.mijnstucommapp.data.config.ConfigProviderLecturerInfo

/** A screen that lists lecturers and hands their rows the lecturer info configuration. */
interface LecturerInfoHandler {
    fun getConfigProviderLecturerInfo(): ConfigProviderLecturerInfo
}
