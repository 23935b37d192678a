/*
 * Declares the main Retrofit endpoints for sessions and login, external device access, devices and
 * notification settings, news, events, results, buddies, attendance, absence, timetables, exam
 * registrations and support issues. All methods return a NetworkCall except getUserInfoSingle,
 * which returns a plain Retrofit Call. Only the four session and login calls declare an
 * Authorization header, whose value the caller builds. Bodies are mostly caller-built Gson
 * JsonObject or JsonArray trees or DeviceRequestModel, while the buddy profile and support issue
 * calls send multipart forms. Many GETs share the cache values 7200, 300 and stale.
 */
package app.api

import app.cache.CacheMaxAge
import app.cache.CacheMaxStale
import app.cache.CacheMinFresh
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.absence.AbsenceReport
import com.velsazo.mijnstucommapp.models.attendance.Attendance
import com.velsazo.mijnstucommapp.models.authentication.BackendVersion
import com.velsazo.mijnstucommapp.models.authentication.Login
import com.velsazo.mijnstucommapp.models.authentication.UserInfo
import com.velsazo.mijnstucommapp.models.buddy.Buddy
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfile
import com.velsazo.mijnstucommapp.models.contacts.Contact
import com.velsazo.mijnstucommapp.models.content.DynamicContent
import com.velsazo.mijnstucommapp.models.device.Device
import com.velsazo.mijnstucommapp.models.event.Event
import com.velsazo.mijnstucommapp.models.dralario.DralaRio
import com.velsazo.mijnstucommapp.models.dralario.DralaRioGroup
import com.velsazo.mijnstucommapp.models.external.ExternalDevice
import com.velsazo.mijnstucommapp.models.external.ExternalDeviceLoginDetails
import com.velsazo.mijnstucommapp.models.news.News
import com.velsazo.mijnstucommapp.models.notifications.Notification
import com.velsazo.mijnstucommapp.models.notifications.NotificationSetting
import com.velsazo.mijnstucommapp.models.presenceregistration.BeaconId
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.mijnstucommapp.models.requestmodels.DeviceRequestModel
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.mijnstucommapp.models.roomavailability.LocationDetails
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember
import com.velsazo.mijnstucommapp.models.student_support.Category
import com.velsazo.mijnstucommapp.models.student_support.Issue
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgramWrapper
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress
import com.velsazo.mijnstucommapp.models.timetable.SearchResult
import com.velsazo.mijnstucommapp.models.timetable.Subscription
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.mijnstucommapp.models.timetable.TimetableOption
import com.velsazo.mijnstucommapp.models.timetable.TimetableWizardItem
import com.velsazo.mijnstucommapp.models.user.LibraryCards
import com.velsazo.mijnstucommapp.models.user.StudentCard
import app.network.NetworkCall
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Call

interface StudentApi {
    /**
     * auth is sent verbatim as the Authorization header, so the caller supplies any scheme prefix,
     * and the device model travels as the body. createExternalSession has the same shape on
     * session/external.
     */
    @POST("session")
    fun createSession(
        @Header("Authorization") auth: String,
        @Body body: DeviceRequestModel
    ): NetworkCall<Login>

    /**
     * A GET form of login: only the Authorization header and no body, returning the same Login
     * model as createSession.
     */
    @GET("login")
    fun login(@Header("Authorization") auth: String): NetworkCall<Login>

    /**
     * Same user/info path as getUserInfo, returned as Call rather than NetworkCall. Both
     * declarations must keep the same path.
     */
    @GET("user/info")
    fun getUserInfoSingle(): Call<UserInfo>

    @GET("user/info")
    fun getUserInfo(): NetworkCall<UserInfo>

    @POST("session/external")
    fun createExternalSession(
        @Header("Authorization") auth: String,
        @Body body: DeviceRequestModel
    ): NetworkCall<Login>

    /**
     * The POST response maps to ExternalDeviceLoginDetails. Update and delete below address an
     * entry by its Int id in the path.
     */
    @POST("user/external-access")
    fun createExternalAccess(
        @Body body: JsonObject
    ): NetworkCall<ExternalDeviceLoginDetails>

    @PUT("user/external-access/{id}")
    fun updateExternalAccess(
        @Path("id") id: Int,
        @Body body: JsonObject
    ): NetworkCall<Void>

    /**
     * Carries smaller cache values (300, 30) than the 7200/300 pair most GETs here use, and
     * returns a mutable ArrayList rather than a List.
     */
    @CacheMaxAge(300)
    @CacheMinFresh(30)
    @CacheMaxStale
    @GET("user/external-access")
    fun getExternalDevices(): NetworkCall<ArrayList<ExternalDevice>>

    @DELETE("user/external-access/{id}")
    fun deleteExternalAccess(@Path("id") id: Int): NetworkCall<Void>

    /**
     * With a Void result the response body is discarded, so the caller can act only on the outcome
     * of the call; logout below behaves the same way.
     */
    @GET("user/logout/external")
    fun logoutExternal(): NetworkCall<Void>

    @GET("login/external")
    fun loginExternal(@Header("Authorization") auth: String): NetworkCall<Login>

    @GET("logout")
    fun logout(): NetworkCall<Void>

    /**
     * registerDevice and updateCurrentDevice send the same DeviceRequestModel and map a Device.
     * The update targets the literal devices/current path, not an id.
     */
    @POST("devices")
    fun registerDevice(@Body body: DeviceRequestModel): NetworkCall<Device>

    @PUT("devices/current")
    fun updateCurrentDevice(@Body body: DeviceRequestModel): NetworkCall<Device>

    @GET("version")
    fun getBackendVersion(): NetworkCall<BackendVersion>

    @GET("user/device/notifications")
    fun getNotificationSettings(): NetworkCall<List<NotificationSetting>>

    /**
     * PUT without a body, so Retrofit sends an empty one, and enabled goes into the query as true
     * or false. For example, (4, false) gives user/device/notifications/4?enabled=false.
     */
    @PUT("user/device/notifications/{notificationTypeId}")
    fun updateNotificationSetting(
        @Path("notificationTypeId") notificationTypeId: Int,
        @Query("enabled") enabled: Boolean
    ): NetworkCall<Void>

    @GET("classrooms/{id}")
    fun getClassroomDetails(@Path("id") classroomId: String): NetworkCall<LocationDetails>

    /**
     * Both paging values are required Ints sent as index and count. getEvents and getNotifications
     * use the same pair.
     */
    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("news")
    fun getNews(@Query("index") index: Int, @Query("count") count: Int): NetworkCall<List<News>>

    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("events")
    fun getEvents(@Query("index") index: Int, @Query("count") count: Int): NetworkCall<ArrayList<Event>>

    /**
     * Same studyresults path and cache values as getStudyResults. This one sends limit, the other
     * an optional type that Retrofit omits when null, so getStudyResults(null) requests bare
     * studyresults.
     */
    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("studyresults")
    fun getStudyResultsLimited(@Query("limit") limit: Int): NetworkCall<List<Result>>

    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("studyresults")
    fun getStudyResults(@Query("type") type: String?): NetworkCall<List<Result>>

    /**
     * CacheMaxAge(0) with no min-fresh or stale annotation, unlike getBuddyProfile, which carries
     * only CacheMaxStale.
     */
    @CacheMaxAge(0)
    @GET("buddy/me")
    fun getBuddyMe(): NetworkCall<Buddy>

    //region Buddy Trajecten
    @GET("buddy")
    fun getBuddies(): NetworkCall<List<Buddy>>
    @POST("buddy/connection")
    fun connectBuddy(@Body body: JsonObject): NetworkCall<Void>
    @CacheMaxStale
    @GET("buddy/profile")
    fun getBuddyProfile(): NetworkCall<BuddyProfile>
    /**
     * Each named RequestBody becomes a form-data field under its given name. image must be a
     * prebuilt MultipartBody.Part with its own field name; Retrofit skips it when null, leaving
     * only the six text fields.
     */
    @Multipart
    @POST("buddy/profile")
    fun createBuddyProfile(
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("telephone") telephone: RequestBody,
        @Part("education") education: RequestBody,
        @Part("hobbies") hobbies: RequestBody,
        @Part("comments") comments: RequestBody,
        @Part image: MultipartBody.Part?
    ): NetworkCall<BuddyProfile>
    /**
     * Same text fields as createBuddyProfile but sent as PUT, plus an optional image_url text
     * part. A null imageUrl or image is left out of the form.
     */
    @Multipart
    @PUT("buddy/profile")
    fun updateBuddyProfile(
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("telephone") telephone: RequestBody,
        @Part("education") education: RequestBody,
        @Part("hobbies") hobbies: RequestBody,
        @Part("comments") comments: RequestBody,
        @Part("image_url") imageUrl: RequestBody?,
        @Part image: MultipartBody.Part?
    ): NetworkCall<BuddyProfile>
    @POST("buddy/report")
    fun reportBuddy(@Body body: JsonObject): NetworkCall<Void>
    //endregion

    //region Aanwezigheid

    @GET("attendance")
    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    fun getAttendance(): NetworkCall<Attendance>

    /**
     * The response maps to a BeaconId, and deletePresence below takes a String presenceId for the
     * path.
     */
    @POST("presence")
    fun createPresence(@Body body: JsonObject): NetworkCall<BeaconId>

    @PATCH("presence/{presenceId}")
    fun deletePresence(@Path("presenceId") presenceId: String): NetworkCall<Void>

    //endregion

    //region Afmelden Absentie

    @POST("absence")
    fun reportAbsence(@Body body: JsonObject): NetworkCall<Void>

    /**
     * classroomName is sent as the name query parameter and is URL-encoded by Retrofit.
     */
    @GET("classrooms/search")
    fun searchClassrooms(@Query("name") classroomName: String): NetworkCall<List<RoomNameAndId>>

    /**
     * date is a plain String, and this declaration enforces no format on it.
     */
    @GET("absence")
    fun getAbsenceReports(@Query("date") date: String): NetworkCall<List<AbsenceReport>>

    //endregion

    //region Content

    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("content/dynamic")
    fun getDynamicContent(@Query("pageId") pageId: String?): NetworkCall<List<DynamicContent>>

    //endregion

    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("staffmembers")
    fun getStaffMembers(): NetworkCall<List<StaffMember>>

    /**
     * Returns the same StaffMember type and cache values as getStaffMembers, on the absence
     * subpath.
     */
    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("staffmembers/absence")
    fun getStaffAbsence(): NetworkCall<List<StaffMember>>

    //region Contactpoints

    @CacheMaxStale
    @GET("contacts")
    fun getContacts(): NetworkCall<List<Contact>>

    //endregion

    //region Studieresultaat

    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("studyprogress")
    fun getStudyProgress(): NetworkCall<List<StudyProgress>>

    //endregion

    //region Id-pas

    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("user")
    fun getStudentCard(): NetworkCall<StudentCard>

    /**
     * examProgram is written into the path, so a value X yields studyprogress/X. The order of the
     * HTTP and cache annotations makes no difference to Retrofit.
     */
    @GET("studyprogress/{examProgram}")
    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    fun getStudyProgram(@Path("examProgram") examProgram: String): NetworkCall<StudyProgramWrapper>

    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("user/cards/library-card")
    fun getLibraryCards(): NetworkCall<LibraryCards>

    //endregion

    //region Notificaties

    @POST("timetable/options")
    fun getTimetableOptions(@Body options: JsonObject): NetworkCall<ArrayList<TimetableOption>>

    /**
     * All three query values are required; for example, (t, q, 10) gives
     * timetable/search?type=t&query=q&limit=10.
     */
    @GET("timetable/search")
    fun searchTimetable(@Query("type") type: String, @Query("query") query: String, @Query("limit") limit: Int): NetworkCall<ArrayList<SearchResult>>

    /**
     * Carries only CacheMaxStale, without the max-age and min-fresh values that getTimetable has.
     */
    @GET("timetable/subscriptions")
    @CacheMaxStale
    fun getTimetableSubscriptions(): NetworkCall<ArrayList<Subscription>>

    @POST("timetable/subscriptions")
    fun createTimetableSubscription(@Body subscription: JsonObject): NetworkCall<Void>

    @DELETE("timetable/subscriptions/{subscriptionId}")
    fun deleteTimetableSubscription(@Path("subscriptionId") id: String): NetworkCall<Void>

    /**
     * enabled is an Int query value, not a Boolean as in updateNotificationSetting; for example,
     * (p, c, 1) gives timetable/subscriptions/p/children/c?enabled=1. As a PUT without a body, it
     * sends an empty one.
     */
    @PUT("timetable/subscriptions/{parentSubscriptionId}/children/{childSubscriptionId}")
    fun updateTimetableChild(
        @Path("parentSubscriptionId") parentSubscriptionId: String,
        @Path("childSubscriptionId") childSubscriptionId: String,
        @Query("enabled") enabled: Int
    ): NetworkCall<Void>

    /**
     * Only endDate lacks a default, and it follows a defaulted parameter, so Kotlin callers name
     * it. getTimetable(endDate = e) sends just end_date, because Retrofit drops the null
     * start_date, limit and dashboard.
     */
    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("timetable")
    fun getTimetable(
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String,
        @Query("limit") limit: Int? = null,
        @Query("dashboard") dashboard: Boolean? = null
    ): NetworkCall<List<TimetableEvent>>

    /**
     * Like getTimetableOptions, this reads a list through a POST with a caller-built JsonObject
     * body.
     */
    @POST("timetable/wizard/step")
    fun getTimetableWizardSteps(@Body body: JsonObject): NetworkCall<ArrayList<TimetableWizardItem>>

    @GET("user/notifications")
    fun getNotifications(@Query("index") index: Int, @Query("count") count: Int): NetworkCall<List<Notification>>

    /**
     * PUT on the collection path with no body or parameters, so Retrofit sends an empty body.
     */
    @PUT("user/notifications")
    fun updateNotifications(): NetworkCall<Void>

    /**
     * The attributes JsonObject is sent as the request body to the notification's own path.
     */
    @PUT("user/notifications/{notificationId}")
    fun updateNotification(@Path("notificationId") notificationId: Int, @Body attributes: JsonObject): NetworkCall<Void>

    @DELETE("user/notifications/{notificationId}")
    fun deleteNotification(@Path("notificationId") notificationId: Int): NetworkCall<Void>

    /**
     * Both dates are required here, and the response is a string-keyed map of event lists rather
     * than getTimetable's flat list.
     */
    @CacheMaxAge(7200)
    @CacheMinFresh(300)
    @CacheMaxStale
    @GET("timetable/group-by-day")
    fun getTimetableGroupedByDay(
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): NetworkCall<Map<String, List<TimetableEvent>>>

    //endregion

    //region Inschrijfstatus

    @GET("exam-registration/grouped")
    fun getGroupedExamRegistrations(@Query("type") registrationType: String): NetworkCall<List<DralaRioGroup>>

    /**
     * Flat-list counterpart of getGroupedExamRegistrations, with the same type query.
     */
    @GET("exam-registration")
    fun getExamRegistrations(@Query("type") registrationType: String): NetworkCall<List<DralaRio>>

    @CacheMaxStale
    @GET("enrollment-progress")
    fun getEnrollmentProgress(): NetworkCall<List<EnrollmentProgress>>

    @HTTP(method = "DELETE", path = "exam-registration", hasBody = true)
    fun deleteDralaRio(@Body body: JsonArray): NetworkCall<Void>

    @POST("exam-registration")
    fun createDralaRio(@Body body: JsonArray): NetworkCall<Void>

    //endregion

    //region Klachten
    @CacheMaxStale
    @GET("support/categories")
    fun getSupportCategories(): NetworkCall<List<Category>>

    @CacheMaxStale
    @GET("support/issues")
    fun getSupportIssues(): NetworkCall<List<Issue>>

    /**
     * categoryId is a RequestBody text part, so the caller converts the id to text. A null image
     * leaves only title, description and category_id in the form.
     */
    @Multipart
    @POST("support/issues")
    fun createSupportIssue(
        @Part("title") title: RequestBody,
        @Part("description") description: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part image: MultipartBody.Part?
    ): NetworkCall<Void>
    //endregion
}
