/*
 * A UnaryOperator bound to one Survey. apply casts its input to Survey and returns whatever
 * SurveyManagerCompanion.pickUpdatedSurveyOf yields for the stored survey and that input. andThen
 * and compose delegate to FunctionCompat.
 */
package app.repository;

import com.velsazo.mijnstucommapp.models.survey.Survey;

import java9.util.function.Function;
import java9.util.function.UnaryOperator;

import app.functions.FunctionCompat;

public final class SurveyUpdateOperator implements UnaryOperator {
    public final Survey survey;

    public Function andThen(Function after) {
        return FunctionCompat.andThen(this, after);
    }

    public SurveyUpdateOperator(Survey survey) {
        this.survey = survey;
    }

    public final Object apply(Object other) {
        return SurveyManager.SurveyManagerCompanion.pickUpdatedSurveyOf(this.survey, (Survey) other);
    }

    public Function compose(Function function) {
        return FunctionCompat.compose(this, function);
    }
}
