/*
 * A UnaryOperator that holds two lists. apply casts its input to Survey and returns
 * SurveyManagerCompanion.mergeSurveyOf with both stored lists and that survey. andThen and compose
 * go through FunctionCompat.
 */
package app.repository;

import com.velsazo.mijnstucommapp.models.survey.Survey;

import java.util.List;

import java9.util.function.Function;
import java9.util.function.UnaryOperator;

import app.functions.FunctionCompat;

public final class SurveyListUpdateOperator implements UnaryOperator {
    /**
     * Passed, in constructor order, as the first and second arguments of mergeSurveyOf.
     */
    public final List firstList;
    public final List secondList;

    public Function andThen(Function after) {
        return FunctionCompat.andThen(this, after);
    }

    public SurveyListUpdateOperator(List firstList, List secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public final Object apply(Object survey) {
        return SurveyManager.SurveyManagerCompanion.mergeSurveyOf(this.firstList, this.secondList, (Survey) survey);
    }

    public Function compose(Function function) {
        return FunctionCompat.compose(this, function);
    }
}
