package com.velsazo.mijnstucommapp.models.talent

import android.util.SparseArray
import java.io.Serializable

/**
 * The talent profile: the chosen answers of each step, keyed by step id, for the student's talent
 * hash. TalentProfileSerializer turns it into the JSON that is sent.
 */
data class Profile(
    val talentHash: String,
    val answers: SparseArray<List<Answer>>,
) : Serializable
