/*
 * A Consumer that casts its input to a List and hands it, together with the wrapped Consumer, to
 * SurveyManagerCompanion.notifyFirstSurveyOf. andThen chains through ConsumerCompat.
 */
package app.repository;

import java.util.List;

import java9.util.function.Consumer;

import app.functions.ConsumerCompat;

public final class SurveyListConsumer implements Consumer {
    public final Consumer consumer;

    public SurveyListConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public final void accept(Object surveys) {
        SurveyManager.SurveyManagerCompanion.notifyFirstSurveyOf(this.consumer, (List) surveys);
    }

    public Consumer andThen(Consumer consumer) {
        return ConsumerCompat.andThen(this, consumer);
    }
}
