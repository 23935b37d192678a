@file:JvmName("FeedbackQuestionKt")

package com.velsazo.mijnstucommapp.models.feedback

/**
 * Maps the raw type definition of this question to a [QuestionTypes] entry,
 * falling back to [QuestionTypes.UNDEFINED_TYPE] when none matches.
 */
fun FeedbackQuestion.getQuestionType(): QuestionTypes {
    // First exact, case-sensitive match in declaration order wins.
    QuestionTypes.values().let { types ->
        types.forEach { type ->
            if (type.type == this.questionType) {
                // Returns from getQuestionType itself, not just the lambda.
                return type
            }
        }
    }

    return QuestionTypes.UNDEFINED_TYPE
}
