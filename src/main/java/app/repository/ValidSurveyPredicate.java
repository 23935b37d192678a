/*
 * A stateless Predicate, reached through its single INSTANCE, whose test casts the candidate to
 * Survey and returns SurveyManagerCompanion.isSurveyOpenOf for it. and, or and negate build
 * combined predicates through PredicateCompat.
 */
package app.repository;

import com.velsazo.mijnstucommapp.models.survey.Survey;

import java9.util.function.Predicate;

import app.functions.PredicateCompat;

public final class ValidSurveyPredicate implements Predicate {
    public static final ValidSurveyPredicate INSTANCE = new ValidSurveyPredicate();

    private ValidSurveyPredicate() {
    }

    public final boolean test(Object survey) {
        return SurveyManager.SurveyManagerCompanion.isSurveyOpenOf((Survey) survey);
    }

    public Predicate and(Predicate other) {
        return PredicateCompat.and(this, other);
    }

    public Predicate negate() {
        return PredicateCompat.negate(this);
    }

    public Predicate or(Predicate other) {
        return PredicateCompat.or(this, other);
    }
}
