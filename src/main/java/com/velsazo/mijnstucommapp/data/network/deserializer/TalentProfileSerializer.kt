package com.velsazo.mijnstucommapp.data.network.deserializer

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velsazo.mijnstucommapp.models.talent.Profile
import java.lang.reflect.Type

/**
 * Writes a talent Profile as the JSON that talent/profile takes: the talent hash, and under
 * "answers" one entry per wizard step, keyed by the step id that keys the SparseArray, holding the
 * chosen answers of that step.
 */
class TalentProfileSerializer : JsonSerializer<Profile> {

    override fun serialize(src: Profile, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val answersPerStep = JsonObject()
        for (index in 0 until src.answers.size()) {
            val stepAnswers = JsonArray()
            src.answers.valueAt(index)?.forEach { answer -> stepAnswers.add(context.serialize(answer)) }
            answersPerStep.add(src.answers.keyAt(index).toString(), stepAnswers)
        }

        return JsonObject().apply {
            addProperty("talent_hash", src.talentHash)
            add("answers", answersPerStep)
        }
    }
}
