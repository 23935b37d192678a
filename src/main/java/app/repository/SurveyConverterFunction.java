/*
 * Wraps a SurveyConverter as a one-argument Function. apply casts its input to Survey and returns
 * SurveyManagerCompanion.mapSurveyToIdOf for the stored converter and that survey, while andThen
 * and compose delegate to FunctionCompat.
 */
package app.repository;

import com.velsazo.mijnstucommapp.models.survey.Survey;

import java9.util.function.Function;

import app.survey.SurveyConverter;

import app.functions.FunctionCompat;

public final class SurveyConverterFunction implements Function {
    public final SurveyConverter converter;

    public Function andThen(Function after) {
        return FunctionCompat.andThen(this, after);
    }

    public SurveyConverterFunction(SurveyConverter surveyConverter) {
        this.converter = surveyConverter;
    }

    public final Object apply(Object survey) {
        return SurveyManager.SurveyManagerCompanion.mapSurveyToIdOf(this.converter, (Survey) survey);
    }

    public Function compose(Function function) {
        return FunctionCompat.compose(this, function);
    }
}
