/*
 * A Predicate bound to a String. test casts each candidate to Survey and returns
 * SurveyManagerCompanion.hasSurveyIdOf for the stored string and that survey. and, or and negate
 * combine through PredicateCompat.
 */
package app.repository;

import com.velsazo.mijnstucommapp.models.survey.Survey;

import java9.util.function.Predicate;

import app.functions.PredicateCompat;

public final class SurveyNamePredicate implements Predicate {
    public final String name;

    public SurveyNamePredicate(String name) {
        this.name = name;
    }

    public final boolean test(Object survey) {
        return SurveyManager.SurveyManagerCompanion.hasSurveyIdOf(this.name, (Survey) survey);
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
