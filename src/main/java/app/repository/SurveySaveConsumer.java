/*
 * A stateless Consumer, used through its single INSTANCE, that casts each input to Survey and
 * passes it to SurveyManagerCompanion.updateSurveyState with SurveyState.COMPLETED. andThen chains
 * through ConsumerCompat.
 */
package app.repository;

import com.velsazo.mijnstucommapp.models.survey.Survey;
import com.velsazo.mijnstucommapp.models.survey.SurveyState;

import java9.util.function.Consumer;

import app.functions.ConsumerCompat;

public final class SurveySaveConsumer implements Consumer {
    public static final SurveySaveConsumer INSTANCE = new SurveySaveConsumer();

    private SurveySaveConsumer() {
    }

    public final void accept(Object survey) {
        SurveyManager.SurveyManagerCompanion.updateSurveyState((Survey) survey, SurveyState.COMPLETED);
    }

    public Consumer andThen(Consumer consumer) {
        return ConsumerCompat.andThen(this, consumer);
    }
}
