package com.velsazo.mijnstucommapp.models.enums

/**
 * The state of a request as a Resource carries it: IDLE before it starts, LOADING while it runs,
 * RESPONSE once the response (data or error) is there, then SUCCESS or ERROR as the final state
 * that the repositories post after the response.
 */
enum class Status {
    IDLE,
    LOADING,
    RESPONSE,
    SUCCESS,
    ERROR
}
