package com.velsazo.mijnstucommapp.models.student_support

/**
 * The issue being reported: the chosen category (its id, and its name as the title), the
 * description and the path of an attached image ("" for none).
 */
data class IssueRequestModel(
    var title: String = "",
    var description: String = "",
    var categoryId: String = "",
    var attachment: String = ""
)
