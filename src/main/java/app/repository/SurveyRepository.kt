package app.repository

import androidx.lifecycle.LiveData
import com.velsazo.mijnstucommapp.data.config.ConfigProviderSurvey
import com.velsazo.mijnstucommapp.models.feedback.FeedbackAnswer
import com.velsazo.mijnstucommapp.models.feedback.FeedbackAnswersBody
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.mijnstucommapp.models.survey.Survey
import com.velsazo.mijnstucommapp.models.survey.SurveyState
import app.network.NetworkResponse
import app.resource.Resource
import app.util.Logger
import app.util.StringUtils
import app.util.VersionUtils
import app.util.ErrorLogger
import java9.util.function.Consumer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/**
 * Repository class for Survey related API operations.
 * Uses new API operations if backendVersion is >= 1.41.0, otherwise, the old ones.
 *
 */
class SurveyRepository
/**
 * Both dispatcher and logger have defaults, so callers may pass their own.
 */
constructor(/**
	 * @param ioDispatcher The [CoroutineDispatcher] to use for background network operations.
	 */
	private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,

										private val logging: Logger = Logger) : BaseRepository2() {
	private val configProvider = ConfigProviderSurvey()

	fun isNewBackend(): Boolean {
		val localStorage = SharedPreferencesLocalStorage.getInstance()
		val backendVersion = localStorage.backendVersion

		return VersionUtils.isAtLeast(backendVersion, "1.41.0")
	}

	private val userId: String
		// Chooses student number or username based on the survey config; both are trimmed and
		// accent-free.
		private get() = if (configProvider.shouldUseStudentNumberAsUserId()) trimmedStudentNumber else trimmedUsername

	private fun reportMissingSurvey() {
		// logPrefix() returns the class simple name and serves as the message prefix.
		val message = logPrefix() + "_markSurveyCompleted: Cannot find survey to mark -> needs investigation"
		val exception = IllegalStateException(message)
		logging.logError(message, exception)
	}

	// The predicate `it <= ' '` trims every character up to U+0020, control characters included,
	// as Java String.trim does.
	private val trimmedStudentNumber: String
		get() {
			val localStorage = SharedPreferencesLocalStorage.getInstance()
			val studentNumber = localStorage.studentNumber

            // Trim surrounding whitespace and remove diacritics
			return StringUtils.removeAccents(studentNumber.trim { it <= ' ' })
		}

	private val trimmedUsername: String
		get() {
			val localStorage = SharedPreferencesLocalStorage.getInstance()
			val username = localStorage.username

            // Trim surrounding whitespace and remove diacritics
			return StringUtils.removeAccents(username.trim { it <= ' ' })
		}

	/**
	 * The value that needs to be used for adding the student number (for the backend) and
	 * making a successful request to backend.
	 */
	private val surveyUserId: String
		// Always the student number, whatever the config says, unlike userId.
		private get() = trimmedStudentNumber

	/**
	 * The value of user id for the network request.
	 */
	private val requestUserId: String
		// Empty when the config says no user id is sent; otherwise the same value as userId.
		private get() = if (configProvider.shouldAddUserIdInRequest()) {
			if (configProvider.shouldUseStudentNumberAsUserId()) trimmedStudentNumber else trimmedUsername
		} else ""

	/**
	 * Retrieves questions of a given Survey ID.
	 *
	 * @param surveyId ID of [Survey] (fetching questions for which is requested).
	 * @return [Flow] [Resource] [List]<[FeedbackQuestion]> type to track the state of the request.
	 */
	suspend fun fetchQuestionsForSurvey(surveyId: String): Flow<Resource<List<FeedbackQuestion>>> {
		// Only reading local storage and building the call happen on ioDispatcher; the flow is
		// cold and enqueues when it is collected.
		return withContext(ioDispatcher) {
			val call = if (isNewBackend()) api.getSurveyQuestions(surveyId)
			else api.getSurveyQuestionsForStudent(surveyId, surveyUserId, requestUserId)
			enqueueNetworkCallFlow(call)
		}
	}

	/**
	 * Fetch surveys from the API.
	 *
	 * @param isManualRefresh Indicate if the action origins from a refresh on the [Survey] list.
	 * @return [LiveData] [Resource] type to track the state of the request.
	 */
	fun getSurveys(isManualRefresh: Boolean): LiveData<Resource<List<Survey>>> {
		// Old backends need the student number and the config-selected user id.
		val call = if (isNewBackend()) api.getSurveys()
		else api.getSurveysForStudent(trimmedStudentNumber, userId)
		return enqueueNetworkCallLiveDataWithRefresh(call, isManualRefresh)
	}

	/**
	 * Fetch surveys from the API.
	 */
	fun fetchSurveys(consumer: Consumer<List<Survey>>) {
		val onResponse: (NetworkResponse<List<Survey>>) -> Unit = { response ->
			val surveys = response.data
			val error = response.error

			if (surveys != null) {
				consumer.accept(surveys)
			} else if (error != null && error.statusCode != -200) {
				// The prefix from logPrefix() is joined with no separator.
				val message = "${logPrefix()}getSurveys_onResponse: Network call not successful. ErrorCode:${error.statusCode} msg:${error.message}"
				ErrorLogger.logError(message, Exception(message))
			}
		}

		if (isNewBackend()) api.getSurveys().enqueue(onResponse)
		else api.getSurveysForStudent(trimmedStudentNumber, userId).enqueue(onResponse)
	}

	/**
	 * Completes a [Survey].
	 *
	 * @param surveyDataId ID of [Survey] to mark as completed.
	 */
	fun completeSurvey(surveyDataId: String) {
        // A missing survey is logged, not thrown; no state is changed.
        SurveyManager.findSurveyById(surveyDataId).ifPresentOrElse({ survey ->
            SurveyManager.updateSurveyState(survey, SurveyState.COMPLETED)
        }) {
            reportMissingSurvey()
        }
	}

	/**
	 * Submits the responses of a [Survey].
	 *
	 * @param surveyId  [String] id of the [Survey].
	 * @param responses [List] of Responses of [Survey] to be submitted.
	 * @return [Flow] [[Resource] [ResponseBody]] Type to track the state of the request.
	 */
	suspend fun submitSurveyAnswers(surveyId: String, responses: List<FeedbackAnswer>): Flow<Resource<ResponseBody>> {
		val call = if (isNewBackend()) api.submitSurveyAnswers(surveyId, FeedbackAnswersBody(responses.toMutableList()))
		else api.submitSurveyAnswersForStudent(surveyId, FeedbackAnswersBody(responses.toMutableList()), surveyUserId, requestUserId)

		// Cold flow with isManualRefresh defaulting to true; the answers are sent only when
		// collected.
		return enqueueNetworkCallFlow(call)
	}

	/**
	 * Refresh surveys without initial delay.
	 */
	fun refreshSurveys() {
		// The response is discarded; this only triggers the request immediately, with no result
		// returned to the caller.
		val onResponse: ((NetworkResponse<*>) -> Unit) = { response ->
			ignoreSurveyResponse(response)
		}

		(if (isNewBackend()) api.getSurveys()
		else api.getSurveysForStudent(trimmedStudentNumber, userId)).enqueue(onResponse, true)
	}

	private fun ignoreSurveyResponse(response: NetworkResponse<*>) {
	}
}
