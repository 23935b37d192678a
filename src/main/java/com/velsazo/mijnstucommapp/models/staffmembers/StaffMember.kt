package com.velsazo.mijnstucommapp.models.staffmembers

import com.google.gson.annotations.SerializedName

/**
 * A staff member, such as a lecturer. The screens also build them from a plain name, split into
 * first and last name.
 */
class StaffMember {
    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("abbreviation")
    var abbreviation: String? = null

    /**
     * First and last name with one space between, leaving out a missing part.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ").trim()
}
