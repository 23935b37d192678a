/*
 * A Predicate bound to one Survey. test casts the candidate to Survey and returns
 * SurveyManagerCompanion.hasSameIdOf for the stored survey and that candidate. and, or and negate
 * build combined predicates through PredicateCompat.
 */
package app.repository;

import com.velsazo.mijnstucommapp.models.survey.Survey;

import java9.util.function.Predicate;

import app.functions.PredicateCompat;

public final class SurveyEqualsPredicate implements Predicate {
    public final Survey survey;

    public SurveyEqualsPredicate(Survey survey) {
        this.survey = survey;
    }

    public final boolean test(Object other) {
        return SurveyManager.SurveyManagerCompanion.hasSameIdOf(this.survey, (Survey) other);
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
