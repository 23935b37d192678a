/*
 * Keeps the survey list in FileLocalStorage in step with the server and answers which surveys are
 * open. Most of the logic sits in the companion object. Surveys fetched by SurveyRepository are
 * merged with the stored ones, where a stored survey wins over a new one with the same id, and the
 * result is written back. A state change rewrites the stored entry that has the same id. Open
 * means state OPEN, or state SKIPPED within the survey's UTC start and end dates. The instance
 * part resets caches and decides feedback visibility.
 */
package app.repository

import com.velsazo.mijnstucommapp.data.config.ConfigProviderSurvey
import com.velsazo.mijnstucommapp.models.storage.FileLocalStorage
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.mijnstucommapp.models.survey.Survey
import com.velsazo.mijnstucommapp.models.survey.SurveyState
import app.cache.CacheManager
import app.util.TimeZoneUtils
import app.survey.SurveyConverter
import java9.util.Lists
import java9.util.Optional
import java9.util.function.Consumer
import java9.util.stream.StreamSupport
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class SurveyManager {
    private val configProviderSurvey = ConfigProviderSurvey()

    /**
     * Flushes file storage and clears CacheManager, then records the refresh and the current
     * device time zone in shared preferences.
     */
    fun refreshSurveyCache() {
        FileLocalStorage.getInstance().flush()
        CacheManager.getInstance().clear()
        SharedPreferencesLocalStorage.getInstance().cacheDateRefresh()
        SharedPreferencesLocalStorage.getInstance().storeUserTimeZone(TimeZoneUtils.deviceTimeZoneId)
    }

    /**
     * Visible when the feedback module lists no visibility entries, or when any of the user's
     * current visibilities is among them. For example, entries [a, b] with current [b] gives true.
     */
    fun isFeedbackVisible(): Boolean {
        val visibility = configProviderSurvey.visibilityForFeedbackModule
        return SharedPreferencesLocalStorage.getInstance().getCurrentVisibility().any { it in visibility }
                || visibility.isEmpty()
    }

    companion object SurveyManagerCompanion {
        private fun loadLocalSurveys(): List<Survey> = FileLocalStorage.getInstance().surveys

        fun findSurveyById(name: String?): Optional<Survey> =
                StreamSupport.stream(loadLocalSurveys()).filter { survey -> survey.id.equals(name) }.findAny()

        private fun requestSurveyRefresh(callback: Consumer<Survey>) {
            fetchSurveysFromNetwork(callback)
        }

        fun syncLocalSurveys(newSurveys: List<Survey>?): List<Survey>? {
            // Surveys that are already stored locally keep their stored version
            val localSurveys = loadLocalSurveys()
            val localSurveyIds = localSurveys.map(Survey::id)

            // The replacement happens in place inside newSurveys. Surveys that are stored locally
            // but missing from the new list are dropped once the merged list is saved.
            Lists.replaceAll(newSurveys) { newSurvey ->
                if (localSurveyIds.contains(newSurvey.id)) {
                    StreamSupport.stream(localSurveys).filter { localSurvey -> localSurvey.id.equals(newSurvey.id) }
                            .findAny()
                            .get()
                } else newSurvey
            }
            saveSurveys(newSurveys)

            return newSurveys
        }

        private fun pickUpdatedSurvey(updatedSurvey: Survey, survey: Survey) =
                if (survey.id.equals(updatedSurvey.id)) updatedSurvey else survey

        /**
         * Mutates the passed survey, then swaps it into the stored list by id. If no stored survey
         * has that id, the stored list is saved unchanged.
         */
        fun updateSurveyState(survey: Survey, state: SurveyState) {
            survey.state = state
            replaceLocalSurvey(survey)
        }

        /**
         * Unlike isSurveyOpen, this takes every non-COMPLETED survey whose UTC start lies in the
         * past and whose end lies in the future, whatever its other state.
         */
        fun getOpenSurveys(): List<Survey> {
            findFirstOpenSurvey(null)
            return loadLocalSurveys()
                    .filter { survey -> survey.state != SurveyState.COMPLETED }
                    .filter { survey ->
                        DateTime(survey.startDate, DateTimeZone.UTC).isBeforeNow && DateTime(survey.endDate, DateTimeZone.UTC).isAfterNow
                    }
        }

        /**
         * Returns the id of some open stored survey. It is not guaranteed to be the first in list
         * order, because findAny is used.
         */
        fun getFirstSurveyId(): Optional<String> = findFirstOpenSurvey(loadLocalSurveys())?.map(Survey::id)
                ?: Optional.empty()

        private fun fetchSurveysFromNetwork(consumer: Consumer<Survey>) {
            SurveyRepository().fetchSurveys { surveys ->
                notifyFirstSurvey(consumer, surveys)
            }
        }

        private fun notifyFirstSurvey(callback: Consumer<Survey>, newSurveys: List<Survey>?) {
            // Merges the fetched list into storage first, then passes one open survey, if there is
            // one, to the callback.
            findFirstOpenSurvey(syncLocalSurveys(newSurveys))?.ifPresent(callback)
        }

        private fun replaceLocalSurvey(survey: Survey) {
            val surveys = loadLocalSurveys()
            Lists.replaceAll(surveys) { storedSurvey -> pickUpdatedSurvey(survey, storedSurvey) }
            saveSurveys(surveys)
        }

        fun hasOpenSurveys() = getOpenSurveys().isNotEmpty()

        /**
         * A null list leaves storage untouched.
         */
        private fun saveSurveys(newSurveys: List<Survey>?) {
            if (newSurveys != null) {
                FileLocalStorage.getInstance().replaceSurveys(newSurveys)
            }
        }

        private fun findFirstOpenSurvey(surveys: List<Survey>?): Optional<Survey>? =
                if (surveys == null) Optional.empty()
                else StreamSupport.stream(surveys).filter { survey -> isSurveyOpen(survey) }.findAny()

        /**
         * Uses a stored open survey if one exists. Otherwise it fetches from the network, merges
         * the result, and hands an open survey to the callback.
         */
        fun useFirstAvailableSurvey(callback: Consumer<Survey>) {
            if (findFirstOpenSurvey(loadLocalSurveys()) != null) {
                findFirstOpenSurvey(loadLocalSurveys())?.ifPresentOrElse(callback) {
                    requestSurveyRefresh(callback)
                }
            }
        }

        /**
         * Survey open state is based on startDate, endDate and state
         */
        private fun isSurveyOpen(survey: Survey) = survey.state == SurveyState.OPEN || (survey.state == SurveyState.SKIPPED &&
                DateTime(survey.startDate, DateTimeZone.UTC).isBeforeNow && DateTime(survey.endDate, DateTimeZone.UTC).isAfterNow)

        // The bodies of the lambdas above, for the function classes of this package
        // (ValidSurveyPredicate, SurveyNamePredicate, ...).
        fun isSurveyOpenOf(survey: Survey) = isSurveyOpen(survey)

        fun hasSurveyIdOf(name: String?, survey: Survey) = survey.id.equals(name)

        fun hasSameIdOf(survey: Survey, localSurvey: Survey) = localSurvey.id.equals(survey.id)

        fun pickUpdatedSurveyOf(updatedSurvey: Survey, survey: Survey) = pickUpdatedSurvey(updatedSurvey, survey)

        /**
         * Same rule as the merge in syncLocalSurveys: a stored survey with the new survey's id
         * replaces it.
         */
        fun mergeSurveyOf(localSurveyIds: List<String?>, localSurveys: List<Survey>, newSurvey: Survey): Survey =
                if (localSurveyIds.contains(newSurvey.id)) {
                    StreamSupport.stream(localSurveys).filter { localSurvey -> localSurvey.id.equals(newSurvey.id) }
                            .findAny()
                            .get()
                } else newSurvey

        fun notifyFirstSurveyOf(callback: Consumer<Survey>, newSurveys: List<Survey>?) = notifyFirstSurvey(callback, newSurveys)

        fun mapSurveyToIdOf(converter: SurveyConverter, survey: Survey) = converter.convert(survey)
    }
}
