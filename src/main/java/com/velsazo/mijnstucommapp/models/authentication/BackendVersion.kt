package com.velsazo.mijnstucommapp.models.authentication

import com.google.gson.annotations.SerializedName

/**
 * The backend's version, as the version endpoint returns it (e.g. "1.49.0").
 */
data class BackendVersion(
    @SerializedName("version")
    val version: String = ""
)
