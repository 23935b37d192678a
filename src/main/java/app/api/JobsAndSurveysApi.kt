/*
 * Declares Retrofit endpoints for messages, content, surveys, vacancies, study-space
 * registrations, talent profiles and feature highlights, each returning a NetworkCall for the
 * caller to run. Paths are relative, so Retrofit resolves them against the base URL of the
 * Retrofit instance that creates this interface. Several endpoints come in pairs on the same path,
 * where one variant differs only by extra headers carrying a student number, a user id or both.
 * Cache annotations appear only on GET endpoints.
 */
package app.api

import app.cache.CacheMaxAge
import app.cache.CacheMaxStale
import app.cache.CacheMinFresh
import com.google.gson.JsonElement
import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration
import com.velsazo.mijnstucommapp.models.content.Content
import com.velsazo.mijnstucommapp.models.content.DynamicContent
import com.velsazo.mijnstucommapp.models.feedback.FeedbackAnswersBody
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion
import com.velsazo.mijnstucommapp.models.jobs.contact_me.JobContactInfoNetwork
import com.velsazo.mijnstucommapp.models.jobs.filter.VacancyFilterCategory
import com.velsazo.mijnstucommapp.models.jobs.vacancies.post_request.VacancyQuery
import com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacanciesResponse
import com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy
import com.velsazo.mijnstucommapp.models.messaging.StatusMessage
import com.velsazo.mijnstucommapp.models.survey.Survey
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight
import app.network.NetworkCall
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method returns NetworkCall, which Retrofit can build only through a registered call
 * adapter for that type; without one, calling any method fails.
 */
interface JobsAndSurveysApi {

    //region Berichten

    @CacheMinFresh(900)
    @GET("messages")
    fun getMessages(@Query("type") pageNumber: Int): NetworkCall<StatusMessage>

    //endregion

    //region Content

    @CacheMaxAge(5400)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("content/dynamic")
    fun getDynamicContent(@Query("pageId") pageId: String): NetworkCall<List<DynamicContent>>

    /**
     * Uses the same cache values as getDynamicContent, but takes an Int category query and maps a
     * single Content object rather than a list; for example getContent(3) requests
     * content?category=3.
     */
    @CacheMaxAge(5400)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("content")
    fun getContent(@Query("category") category: Int): NetworkCall<Content>

    //endregion

    //region Feedback

    @CacheMinFresh(900)
    @GET("surveys")
    fun getSurveys(): NetworkCall<List<Survey>>

    /**
     * Same path and CacheMinFresh(900) as getSurveys. Both headers are non-null Strings, so every
     * call sends studentNumber and X-User-Id.
     */
    @CacheMinFresh(900)
    @GET("surveys")
    fun getSurveysForStudent(
        @Header("studentNumber") studentNumber: String,
        @Header("X-User-Id") xuserId: String
    ): NetworkCall<List<Survey>>

    /**
     * A GET on one survey's path yields its questions as a list rather than a Survey. Unlike the
     * survey list, it carries no cache annotation.
     */
    @GET("surveys/{surveyId}")
    fun getSurveyQuestions(@Path("surveyId") surveyId: String): NetworkCall<List<FeedbackQuestion>>

    @GET("surveys/{surveyId}")
    fun getSurveyQuestionsForStudent(
        @Path("surveyId") surveyId: String,
        @Header("studentNumber") studentNumber: String,
        @Header("X-User-Id") xuserId: String
    ): NetworkCall<List<FeedbackQuestion>>

    /**
     * Returns the raw ResponseBody, so the reply reaches the caller unparsed.
     */
    @POST("surveys/{surveyId}/answers")
    fun submitSurveyAnswers(
        @Path("surveyId") surveyId: String,
        @Body body: FeedbackAnswersBody
    ): NetworkCall<ResponseBody>

    /**
     * Same POST as submitSurveyAnswers plus the two student headers. The body sits between the
     * path and the headers, so positional callers must keep this order.
     */
    @POST("surveys/{surveyId}/answers")
    fun submitSurveyAnswersForStudent(
        @Path("surveyId") surveyId: String,
        @Body body: FeedbackAnswersBody,
        @Header("studentNumber") studentNumber: String,
        @Header("X-User-Id") xuserId: String
    ): NetworkCall<ResponseBody>

    //endregion

    //region Jobs & Stages

    @POST("jobs/vacancies/{vacancyId}")
    fun submitVacancyContact(@Path("vacancyId") vacancyId: Int, @Body body: JobContactInfoNetwork): NetworkCall<Void>

    /**
     * Kotlin fills default arguments at the call site, so Retrofit always receives concrete
     * values. For example, searchVacancies(q) posts q to
     * jobs/vacancies?featured=false&count=15&page=0, and searchVacancies(q, page = 2) changes only
     * page. Java callers get no defaults and must pass all four.
     */
    @POST("jobs/vacancies")
    fun searchVacancies(
        @Body body: VacancyQuery,
        @Query("featured") includeFeaturedVacancies: Boolean = false,
        @Query("count") count: Int = 15,
        @Query("page") page: Int = 0
    ): NetworkCall<VacanciesResponse>

    /**
     * Same path as submitVacancyContact, but GET returns one Vacancy; an id of 42 gives
     * jobs/vacancies/42.
     */
    @GET("jobs/vacancies/{vacancyId}")
    fun getVacancy(@Path("vacancyId") vacancyId: Int): NetworkCall<Vacancy>

    @GET("jobs/vacancies/filters")
    fun getVacancyFilters(): NetworkCall<List<VacancyFilterCategory>>

    //endregion

    //region Studieruimtes

    @PUT("spaces/{spaceId}/registration")
    fun registerSpace(@Path("spaceId") spaceId: String): NetworkCall<Void>

    @PUT("spaces/{spaceId}/registration")
    fun registerSpaceForUser(
        @Header("X-User-Id") xuserId: String,
        @Path("spaceId") spaceId: String
    ): NetworkCall<Void>

    /**
     * The JsonElement body is passed through unchanged. The ForUser variant adds only the header.
     */
    @POST("space-registrations")
    fun createSpaceRegistration(@Body body: JsonElement): NetworkCall<SpaceRegistration>

    @POST("space-registrations")
    fun createSpaceRegistrationForUser(
        @Header("X-User-Id") xuserId: String,
        @Body body: JsonElement
    ): NetworkCall<SpaceRegistration>

    /**
     * Same path as getSpaceRegistrations below; this one sends no X-User-Id header.
     */
    @GET("space-registrations")
    fun getMySpaceRegistrations(): NetworkCall<List<SpaceRegistration>>

    @GET("space-registrations")
    fun getSpaceRegistrations(
        @Header("X-User-Id") xuserId: String
    ): NetworkCall<List<SpaceRegistration>>


    //endregion

    //region Talent

    @POST("talent/profile")
    fun createTalentProfile(
        @Header("talentHash") talentHash: String,
        @Body body: JsonElement
    ): NetworkCall<Void>

    /**
     * Every talent call except getTalentStep passes talentHash as a header rather than in the path
     * or body.
     */
    @DELETE("talent/profile")
    fun deleteTalentProfile(
        @Header("talentHash") talentHash: String
    ): NetworkCall<Void>

    @GET("talent/profile/steps/{step}")
    fun getTalentStep(@Path("step") step: Int, @Query("answer_id") answerId: Int?): NetworkCall<Step>

    @GET("talent/matches")
    fun getTalentMatches(@Header("talentHash") talentHash: String): NetworkCall<List<Match>>

    /**
     * The id here is a String, while updateTalentMatch takes an Int matchId; a single Match is
     * returned.
     */
    @GET("talent/vacancies/{id}")
    fun getTalentVacancy(
        @Header("talentHash") talentHash: String,
        @Path("id") id: String
    ): NetworkCall<Match>

    /**
     * The match update is sent as a POST with a JsonElement body, not as a PUT.
     */
    @POST("talent/matches/{matchId}")
    fun updateTalentMatch(
        @Header("talentHash") talentHash: String,
        @Path("matchId") matchId: Int,
        @Body body: JsonElement
    ): NetworkCall<Void>

    // endregion

    //Onboarding

    @CacheMaxAge(900)
    @GET("feature-highlight")
    fun getFeatureHighlights(): NetworkCall<List<FeatureHighlight>>

    //endregion
}
