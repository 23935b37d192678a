/*
 * Keeps the app's small persistent values (tokens, user details, flags, timestamps and
 * Gson-encoded lists) in one SharedPreferences file obtained from SharedPreferencesProvider,
 * behind a process-wide singleton. setInstanceWithContext must run before getInstance, which
 * otherwise logs an error and hands back null. Most setters queue a change on one shared Editor
 * and then either commit it synchronously or apply it in the background. Because that Editor is
 * shared, whichever commit or apply runs next also writes anything else still queued on it. flush
 * clears every key outside preservedPreferences, while cacheDateRefresh drops only keys that carry
 * the cache prefix.
 */
package com.velsazo.mijnstucommapp.models.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsazo.mijnstucommapp.models.jobs.filter.JobQueryFilters;
import com.velsazo.mijnstucommapp.models.timetable.CalendarDisplayType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.joda.time.DateTime;

import app.util.ErrorLogger;
import preference.SharedPreferencesProvider;

/**
 * backend implementation for storing simple objects.
 *
 * SHARED_PREFERENCES_HAS_SHOW_FORCED_UPDATE_DIALOG is not in preservedPreferences, so it is
 * removed when the preferences are flushed.
 */
public class SharedPreferencesLocalStorage {
    private static final String TAG = "SharedPreferencesLocalStorage";

    protected final Context context;
    /**
     * Created by the first setInstanceWithContext call and kept for the life of the process; a
     * context passed to later calls is ignored.
     */
    private static SharedPreferencesLocalStorage instance = null;

    private final SharedPreferences sharedPreferences;
    /**
     * One Editor reused by nearly every write method, so pending changes from different methods
     * accumulate here until the next commit or apply writes them together.
     */
    private final SharedPreferences.Editor sharedPreferencesEditor;

    private static final String SHARED_PREFERENCES_ACCESS_TOKEN = "access_token";
    private static final String SHARED_PREFERENCES_USERNAME = "username";
    private static final String SHARED_PREFERENCES_PASSCODE = "passcode";
    private static final String SHARED_PREFERENCES_CALENDAR_VIEW_TYPE = "calendarViewType";
    private static final String SHARED_PREFERENCES_STUDENT_NUMBER = "student_number";
    private static final String SHARED_PREFERENCES_STUDY = "study";
    private static final String SHARED_PREFERENCES_DEVICE_TOKEN = "device_token";
    private static final String SHARED_PREFERENCES_DEVICE_ID = "device_id";
    private static final String SHARED_PREFERENCES_BACKEND_VERSION = "backend_version";
    private static final String SHARED_PREFERENCES_PASSCODE_FINGERPRINT = "pass_code_enable_fingerprint";
    private static final String SHARED_PREFERENCES_IS_FIRST_RUN = "is_first_run";
    private static final String SHARED_PREFERENCES_HAS_SHOWN_DEPRECATED_OVERLAY = "has_shown_deprecated_overlay";
    private static final String SHARED_PREFERENCES_HAS_REMOTE_CONFIG = "has_remote_config";
    private static final String SHARED_PREFERENCES_IS_PARENT = "is_parent";
    private static final String SHARED_PREFERENCES_EXPECTED_TIME_ZONE = "expected_time_zone";
    private static final String SHARED_PREFERENCES_LOCK = "lock";
    private static final String SHARED_PREFERENCES_STUDENT_LOGOUT_TIME = "studentLogoutTime";
    private static final String SHARED_PREFERENCES_MESSAGE_REQUEST_DATE_LOGIN = "login_message_request_date";
    private static final String SHARED_PREFERENCES_MESSAGE_REQUEST_DATE_GLOBAL = "global_message_request_date";
    private static final String SHARED_PREFERENCES_MESSAGE_COOLDOWN_DATE_LOGIN = "login_message_cooldown_date";
    private static final String SHARED_PREFERENCES_MESSAGE_COOLDOWN_DATE_GLOBAL = "global_message_cooldown_date";
    private static final String SHARED_PREFERENCES_PASSCODE_LOCK_TIME = "passcode_lock_time";
    private static final String SHARED_PREFERENCES_LEFT_EARLY_TIME = "leftEarlyTime";
    private static final String SHARED_PREFERENCES_REGISTERED_BEACON = "registeredBeacon";
    private static final String SHARED_PREFERENCES_REGISTERED_EVENT = "registeredEvent";
    private static final String SHARED_PREFERENCES_WHATS_NEW = "whatsNew";
    private static final String SHARED_PREFERENCES_CURRENT_VISIBILITIES = "current_visibility_list";
    private static final String SHARED_PREFERENCES_JOB_QUERY_FILTERS = "jobQueryFilters";
    private static final String LAST_APP_VERSION = "latest_app_version";
    /**
     * Used only as a prefix: the app version string is appended, giving one boolean key per
     * version, for example "2.3" yields has_show_forced_update_dialog_for_version_2.3.
     */
    private static final String SHARED_PREFERENCES_HAS_SHOW_FORCED_UPDATE_DIALOG = "has_show_forced_update_dialog_for_version_";
    private static final String ANALYTICS_EVENTS_QUEUE = "analytics_event_queue";
    private static final String SHARED_PREFERENCES_SHOULD_SHOW_OPEN_BETA_DIALOG = "shouldShowOpenBetaDialog";

    /**
     * Sentinel default for the logout time lookup; a stored millisecond value equal to it cannot
     * be told apart from no value and reads back as null.
     */
    private static final Long NO_STUDENT_LOGOUT_TIME_REGISTERED = -123456L;

    private static final String UUID_USER = "uuid_user";
    /**
     * Any stored key starting with this prefix, whatever wrote it, is deleted by cacheDateRefresh.
     */
    private static final String CACHE_PREFIX = "cache_";

    private static final String SHARED_PREFERENCES_IS_TALENT_PROFILE_SUBMITTED_TO_API = "is_talent_profile_submitted_to_api";
    private static final String SHARED_PREFERENCES_IS_BUDDY_PROFILE_SUBMITTED_TO_API = "is_buddy_profile_submitted_to_api";

    private static final String SHARED_PREFERENCES_ENVIRONMENT = "environment";
    private static final String SHARED_PREFERENCES_ID_TOKEN = "id_token";

    private static final String SHARED_PREFERENCES_TIMETABLE_SHOULD_HIDE_SCHEDULE_FREE_DAYS = "shouldHideScheduleFreeDays";
    private static final String SHARED_PREFERENCES_TIMETABLE_SUBSCRIPTIONS_HASHCODE = "timetableSubscriptionsHashcode";

    /**
     * Keys that survive flush, so the environment choice, first-run flag, user UUID, calendar
     * view, seen what's-new ids and device token outlive a logout while everything else is erased.
     */
    private final List<String> preservedPreferences = Arrays.asList(
            SHARED_PREFERENCES_ENVIRONMENT,
            SHARED_PREFERENCES_IS_FIRST_RUN,
            UUID_USER,
            SHARED_PREFERENCES_CALENDAR_VIEW_TYPE,
            SHARED_PREFERENCES_WHATS_NEW,
            SHARED_PREFERENCES_DEVICE_TOKEN);

    protected SharedPreferencesLocalStorage(Context context) {
        this.context = context;

        // The Editor is taken once here and shared by all write methods for as long as this object
        // lives.
        sharedPreferences = SharedPreferencesProvider.getSharedPreferences(context);
        sharedPreferencesEditor = sharedPreferences.edit();
    }

    public static SharedPreferencesLocalStorage getInstance() {
        if (instance == null) {
            // Only logs; execution continues and the null instance is still returned, so callers
            // get null until setInstanceWithContext has run.
            ErrorLogger.logError("SharedPreferencesLocalStorage_getInstance() - instance == null", new NullPointerException());
        }

        return instance;
    }

    private void removeFirstRun() {
        // isFirstRun defaults to true, so writing false here is what turns the walkthrough off;
        // the key is preserved by flush, so it stays off after a logout.
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_IS_FIRST_RUN, false);
        sharedPreferencesEditor.apply();
    }

    public static SharedPreferencesLocalStorage setInstanceWithContext(Context context) {
        if (instance == null) {
            // Not synchronized, so the first call is expected to happen before concurrent use.
            instance = new SharedPreferencesLocalStorage(context);
        }

        return instance;
    }

    public void addWhatsNewIds(Set<String> ids) {
        // Copy the stored set: the instance returned by getStringSet must not be modified
        Set<String> idSet = new HashSet<>(sharedPreferences.getStringSet(SHARED_PREFERENCES_WHATS_NEW, new HashSet<>()));
        // Union with what is stored: duplicates collapse, so adding {"a","b"} to a stored {"b"}
        // saves {"a","b"}.
        idSet.addAll(ids);

        sharedPreferencesEditor.putStringSet(SHARED_PREFERENCES_WHATS_NEW, idSet);
        // Committed synchronously so getWhatsNewIds sees the new ids as soon as this returns.
        sharedPreferencesEditor.commit();
    }

    public void cacheDateRefresh() {
        // getAll gives a snapshot, so removing keys through the editor while iterating does not
        // disturb the loop.
        Map<String, ?> allSharedPreferences = sharedPreferences.getAll();

        for (Map.Entry<String, ?> entry : allSharedPreferences.entrySet()) {
            String key = entry.getKey();

            if (key.startsWith(CACHE_PREFIX)) {
                sharedPreferencesEditor.remove(key);
            }
        }

        // Removals become visible in memory at once; only the disk write happens in the
        // background.
        sharedPreferencesEditor.apply();
    }

    public void disableFingerPrint() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_PASSCODE_FINGERPRINT, false);
        sharedPreferencesEditor.commit();
    }

    public boolean doesUserRequireLogin() {
        // True when no token is stored or an empty one was stored, since the missing case defaults
        // to "".
        return getAccessToken().isEmpty();
    }

    public void enableFingerPrint() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_PASSCODE_FINGERPRINT, true);
        sharedPreferencesEditor.commit();
    }

    /**
     * Removes the access token and all preferences that are not in preservedPreferences.
     */
    public void flush() {
        // Committed on its own first, so the token is gone even if the loop below finds nothing
        // else to remove.
        removeAccessToken();

        Map<String, ?> allSharedPreferences = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : allSharedPreferences.entrySet()) {
            String key = entry.getKey();

            // Example: with keys environment, username and cache_x stored, only environment
            // remains afterwards; a null key is removed as well.
            if (key == null || !preservedPreferences.contains(key)) {
                sharedPreferencesEditor.remove(key);
            }
        }
        // A single synchronous commit writes all queued removals, plus anything else already
        // pending on the shared editor.
        sharedPreferencesEditor.commit();
    }

    public String getAccessToken() {
        return sharedPreferences.getString(SHARED_PREFERENCES_ACCESS_TOKEN, "");
    }

    public String getAppLeftTime() {
        return sharedPreferences.getString(SHARED_PREFERENCES_PASSCODE_LOCK_TIME, "");
    }

    public int getAppVersion() {
        // -1 means updateAppVersion has never run.
        return sharedPreferences.getInt(LAST_APP_VERSION, -1);
    }

    public String getBackendVersion() {
        return sharedPreferences.getString(SHARED_PREFERENCES_BACKEND_VERSION, "1.0.0");
    }

    public CalendarDisplayType getCalendarDisplayType() {
        // Stored as the enum's toString by setCalendarDisplayType and parsed back with valueOf; a
        // stored string naming no constant makes valueOf throw IllegalArgumentException. WEEK is
        // used when nothing is stored.
        return CalendarDisplayType.valueOf(sharedPreferences.getString(SHARED_PREFERENCES_CALENDAR_VIEW_TYPE, CalendarDisplayType.WEEK.toString()));
    }

    /**
     * Get the currentVisibility for the student. If there is no preference it return an empty list,
     * otherwise it returns the visisbility list.
     *
     * @return The current visibility list. Empty if there is no preference is set.
     */
    public List<String> getCurrentVisibility() {
        // The TypeToken subclass keeps the generic element type so Gson builds an ArrayList of
        // String rather than raw objects.
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        String sharedPreference = sharedPreferences.getString(SHARED_PREFERENCES_CURRENT_VISIBILITIES, "");
        // Only the never-stored case lands here; a stored empty list is "[]" and goes through
        // Gson, which also yields an empty list.
        if (sharedPreference.equals("")) {
            return new ArrayList<>();
        }

        return new Gson().fromJson(sharedPreference, type);
    }

    public Date getDate(String name) {
        // A missing key reads as 0, so the result is the epoch rather than null.
        long dateTime = sharedPreferences.getLong(name, 0);

        return new Date(dateTime);
    }

    public String getDeviceToken() {
        return sharedPreferences.getString(SHARED_PREFERENCES_DEVICE_TOKEN, "");
    }

    public String getIdToken() {
        return sharedPreferences.getString(SHARED_PREFERENCES_ID_TOKEN, "");
    }

    /**
     * @return the current job Query filters
     */
    public JobQueryFilters getJobQueryFilters() {
        // null as the default separates "never stored" from stored JSON; in that case a fresh
        // JobQueryFilters is returned instead of parsing.
        String json = sharedPreferences.getString(SHARED_PREFERENCES_JOB_QUERY_FILTERS, null);
        if (json == null) {
            return new JobQueryFilters();
        }

        return new Gson().fromJson(json, JobQueryFilters.class);
    }

    public String getPassCode() {
        return sharedPreferences.getString(SHARED_PREFERENCES_PASSCODE, "");
    }

    public String getPresenceRegistrationTimeForLeavingEarly() {
        return sharedPreferences.getString(SHARED_PREFERENCES_LEFT_EARLY_TIME, "");
    }

    public List<String> getQueuedEvents() {
        String events = sharedPreferences.getString(ANALYTICS_EVENTS_QUEUE, "");

        // An absent queue yields a new empty list; otherwise the JSON array written by
        // saveEventQueue is decoded.
        if (events.isEmpty()) {
            return new ArrayList<>();
        }

        Type listType = new TypeToken<List<String>>() {}.getType();
        return new Gson().fromJson(events, listType);
    }

    public String getRegisteredPresenceRegistrationBeacon() {
        return sharedPreferences.getString(SHARED_PREFERENCES_REGISTERED_BEACON, "");
    }

    public String getRegisteredPresenceRegistrationEvent() {
        return sharedPreferences.getString(SHARED_PREFERENCES_REGISTERED_EVENT, "");
    }

    public Date getStatusMessageCooldownDate(int state) {
        long dateTime = 0;
        // state 1 selects the login key and 2 the global key; any other value leaves 0 and returns
        // the epoch.
        switch (state) {
            case 1:
                dateTime = sharedPreferences.getLong(SHARED_PREFERENCES_MESSAGE_COOLDOWN_DATE_LOGIN, 0);
                break;
            case 2:
                dateTime = sharedPreferences.getLong(SHARED_PREFERENCES_MESSAGE_COOLDOWN_DATE_GLOBAL, 0);
                break;
        }

        return new Date(dateTime);
    }

    public Date getStatusMessageRequestDate(int state) {
        long dateTime = 0;
        // Same state mapping as the cooldown getter: 1 login, 2 global, anything else gives the
        // epoch.
        switch (state) {
            case 1:
                dateTime = sharedPreferences.getLong(SHARED_PREFERENCES_MESSAGE_REQUEST_DATE_LOGIN, 0);
                break;
            case 2:
                dateTime = sharedPreferences.getLong(SHARED_PREFERENCES_MESSAGE_REQUEST_DATE_GLOBAL, 0);
                break;
        }

        return new Date(dateTime);
    }

    public DateTime getStudentLogoutTime() {
        Long dateTime = sharedPreferences.getLong(SHARED_PREFERENCES_STUDENT_LOGOUT_TIME, NO_STUDENT_LOGOUT_TIME_REGISTERED);
        // Boxed Long compared with equals, which checks the numeric value, so absence is detected
        // by matching the sentinel default.
        if (dateTime.equals(NO_STUDENT_LOGOUT_TIME_REGISTERED)) {
            return null;
        }

        return new DateTime(dateTime);
    }

    public String getStudentNumber() {
        return sharedPreferences.getString(SHARED_PREFERENCES_STUDENT_NUMBER, "");
    }

    public String getStudy() {
        return sharedPreferences.getString(SHARED_PREFERENCES_STUDY, "");
    }

    public int getTestEnvironment() {
        // 0 is returned until storeTestEnvironment has run; the key is preserved across flush.
        return sharedPreferences.getInt(SHARED_PREFERENCES_ENVIRONMENT, 0);
    }

    public int getTimetableSubscriptionsHashcode() {
        return sharedPreferences.getInt(SHARED_PREFERENCES_TIMETABLE_SUBSCRIPTIONS_HASHCODE, 0);
    }

    public String getUserTimeZone(String defaultString) {
        // The caller supplies the fallback, returned when no time zone has been stored.
        return sharedPreferences.getString(SHARED_PREFERENCES_EXPECTED_TIME_ZONE, defaultString);
    }

    public String getUsername() {
        return sharedPreferences.getString(SHARED_PREFERENCES_USERNAME, "");
    }

    public UUID getUuid() {
        String uuidString = sharedPreferences.getString(UUID_USER, "");

        // Empty means no UUID was ever saved; a stored string that is not a valid UUID makes
        // UUID.fromString throw IllegalArgumentException.
        if (uuidString.isEmpty()) {
            return null;
        } else {
            return UUID.fromString(uuidString);
        }
    }

    public Set<String> getWhatsNewIds() {
        // The set comes straight from getStringSet, so callers should treat it as read-only;
        // addWhatsNewIds copies it before changing it.
        return sharedPreferences.getStringSet(SHARED_PREFERENCES_WHATS_NEW, new HashSet<>());
    }

    /**
     * Returns if the forced update card is dismissed.
     *
     * @param version the app version.
     */
    public boolean hasDismissedForcedUpdateCardForVersion(String version) {
        // Builds the same per-version key as setHasDismissedForcedUpdateCardForVersion; false
        // until that method has run for this exact version string.
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_HAS_SHOW_FORCED_UPDATE_DIALOG + version, false);
    }

    public boolean hasNotShownDeprecatedOverlay() {
        // Negated read: true until setHasShownDeprecatedOverlay stores true.
        return !sharedPreferences.getBoolean(SHARED_PREFERENCES_HAS_SHOWN_DEPRECATED_OVERLAY, false);
    }

    public boolean hasRemoteConfig() {
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_HAS_REMOTE_CONFIG, false);
    }

    public boolean isBuddyProfileSendToApi() {
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_IS_BUDDY_PROFILE_SUBMITTED_TO_API, false);
    }

    public boolean isFirstRun() {
        // Defaults to true so a fresh install counts as first run until onAppIsUsedOnce.
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_IS_FIRST_RUN, true);
    }

    public boolean isLocked() {
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_LOCK, false);
    }

    public boolean isNotParent() {
        // Negated read: true when nothing is stored or storeIsParent(false) was called.
        return !sharedPreferences.getBoolean(SHARED_PREFERENCES_IS_PARENT, false);
    }

    public boolean isOpenBetaDialogShown() {
        // Reads the key written by setOpenBetaDialogIsShown and resetOpenBetaDialogIsShown: true
        // after the former, false after the latter or when never set.
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_SHOULD_SHOW_OPEN_BETA_DIALOG, false);
    }

    public boolean isTalentProfileSendToApi() {
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_IS_TALENT_PROFILE_SUBMITTED_TO_API, false);
    }

    public void onAppIsUsedOnce() {
        removeFirstRun();
    }

    public void registerPresenceRegistrationBeacon(String beaconCode) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_REGISTERED_BEACON, beaconCode);
        sharedPreferencesEditor.commit();
    }

    public void registerPresenceRegistrationEvent(String eventId) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_REGISTERED_EVENT, eventId);
        sharedPreferencesEditor.commit();
    }

    public void removeAccessToken() {
        // Removal rather than writing "" so getAccessToken falls back to its empty default and
        // doesUserRequireLogin reports true.
        sharedPreferencesEditor.remove(SHARED_PREFERENCES_ACCESS_TOKEN);
        sharedPreferencesEditor.commit();
    }

    public void removeBuddyProfileSendToApi() {
        // Stores false rather than removing the key; isBuddyProfileSendToApi reads false either
        // way.
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_IS_BUDDY_PROFILE_SUBMITTED_TO_API, false);
        sharedPreferencesEditor.apply();
    }

    public void removePresenceRegistrationTimeForLeavingEarly() {
        sharedPreferencesEditor.remove(SHARED_PREFERENCES_LEFT_EARLY_TIME);
        sharedPreferencesEditor.commit();
    }

    public void removeQueuedEvents() {
        sharedPreferencesEditor.remove(ANALYTICS_EVENTS_QUEUE);
        sharedPreferencesEditor.commit();
    }

    /**
     * Only states 1 and 2 remove and commit; any other state changes nothing.
     */
    public void removeStatusMessageCooldownDate(int state) {
        switch (state) {
            case 1:
                sharedPreferencesEditor.remove(SHARED_PREFERENCES_MESSAGE_COOLDOWN_DATE_LOGIN);
                sharedPreferencesEditor.commit();
                break;
            case 2:
                sharedPreferencesEditor.remove(SHARED_PREFERENCES_MESSAGE_COOLDOWN_DATE_GLOBAL);
                sharedPreferencesEditor.commit();
                break;
        }
    }

    public void removeTalentProfileSendToApi() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_IS_TALENT_PROFILE_SUBMITTED_TO_API, false);
        sharedPreferencesEditor.apply();
    }

    public void resetOpenBetaDialogIsShown() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_SHOULD_SHOW_OPEN_BETA_DIALOG, false);
        sharedPreferencesEditor.apply();
    }

    public void saveEventQueue(List<String> queue) {
        // Encoded as a JSON array of strings, the format getQueuedEvents decodes.
        String json = new Gson().toJson(queue);

        sharedPreferencesEditor.putString(ANALYTICS_EVENTS_QUEUE, json);
        sharedPreferencesEditor.commit();
    }

    public void saveUuid(UUID uuid) {
        // A null uuid throws NullPointerException here; the string form is what getUuid parses
        // back.
        sharedPreferencesEditor.putString(UUID_USER, uuid.toString());
        sharedPreferencesEditor.commit();
    }

    public void setBuddyProfileSendToApi() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_IS_BUDDY_PROFILE_SUBMITTED_TO_API, true);
        sharedPreferencesEditor.commit();
    }

    public void setCalendarDisplayType(CalendarDisplayType calendarDisplayType) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_CALENDAR_VIEW_TYPE, calendarDisplayType.toString());
        sharedPreferencesEditor.commit();
    }

    public void setHasDismissedForcedUpdateCardForVersion(String version) {
        // Same prefix plus version as the reader, so each version keeps its own dismissal flag.
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_HAS_SHOW_FORCED_UPDATE_DIALOG + version, true);
        sharedPreferencesEditor.commit();
    }

    public void setHasRemoteConfig() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_HAS_REMOTE_CONFIG, true);
        sharedPreferencesEditor.apply();
    }

    public void setHasShownDeprecatedOverlay() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_HAS_SHOWN_DEPRECATED_OVERLAY, true);
        sharedPreferencesEditor.commit();
    }

    public void setLock(boolean lock) {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_LOCK, lock);
        sharedPreferencesEditor.commit();
    }

    public void setOpenBetaDialogIsShown() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_SHOULD_SHOW_OPEN_BETA_DIALOG, true);
        sharedPreferencesEditor.apply();
    }

    public void setPresenceRegistrationTimeForLeavingEarly(String leftEarlyTime) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_LEFT_EARLY_TIME, leftEarlyTime);
        sharedPreferencesEditor.commit();
    }

    public void setTalentProfileSendToApi() {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_IS_TALENT_PROFILE_SUBMITTED_TO_API, true);
        sharedPreferencesEditor.commit();
    }

    public void setTimetableShouldShowScheduleFreeDays(boolean shouldHideScheduleFreeDays) {
        // The value is stored under the hide key unchanged and read back as-is by
        // shouldScheduleShowFreeDays.
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_TIMETABLE_SHOULD_HIDE_SCHEDULE_FREE_DAYS, shouldHideScheduleFreeDays);
        sharedPreferencesEditor.apply();
    }

    public void setTimetableSubscriptionsHashcode(int hashCode) {
        sharedPreferencesEditor.putInt(SHARED_PREFERENCES_TIMETABLE_SUBSCRIPTIONS_HASHCODE, hashCode);
        sharedPreferencesEditor.apply();
    }

    public boolean shouldScheduleShowFreeDays() {
        // false when the setter has never run.
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_TIMETABLE_SHOULD_HIDE_SCHEDULE_FREE_DAYS, false);
    }

    public boolean shouldWalkThroughBeShown() {
        // Same flag as isFirstRun, so the walkthrough shows until onAppIsUsedOnce clears it.
        return isFirstRun();
    }

    public void storeAccessToken(String accessToken) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_ACCESS_TOKEN, accessToken);
        // Committed synchronously so a following doesUserRequireLogin check already sees the
        // token.
        sharedPreferencesEditor.commit();
    }

    public void storeAppLeftTime(String currentDateTime) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_PASSCODE_LOCK_TIME, currentDateTime);
        sharedPreferencesEditor.commit();
    }

    public void storeBackendVersion(String backendVersion) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_BACKEND_VERSION, backendVersion);
        // Applied in the background; getBackendVersion returns "1.0.0" until a version has been
        // stored.
        sharedPreferencesEditor.apply();
    }

    public void storeCurrentVisibility(List<String> studentList) {
        // Written as JSON so getCurrentVisibility can rebuild the list with Gson.
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_CURRENT_VISIBILITIES, new Gson().toJson(studentList));
        sharedPreferencesEditor.apply();
    }

    public void storeDeviceId(int id) {
        // Storing -1 would make userHasDeviceId report false, since -1 is its "absent" marker.
        sharedPreferencesEditor.putInt(SHARED_PREFERENCES_DEVICE_ID, id);
        sharedPreferencesEditor.commit();
    }

    public void storeDeviceToken(String deviceToken) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_DEVICE_TOKEN, deviceToken);
        sharedPreferencesEditor.commit();
    }

    public void storeIdToken(String idToken) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_ID_TOKEN, idToken);
        sharedPreferencesEditor.commit();
    }

    public void storeIsParent(boolean isParent) {
        sharedPreferencesEditor.putBoolean(SHARED_PREFERENCES_IS_PARENT, isParent);
        sharedPreferencesEditor.apply();
    }

    public void storeJobQueryFilters(JobQueryFilters filters) {
        // Gson serializes the filter object's fields; getJobQueryFilters reverses this with
        // JobQueryFilters.class.
        String json = new Gson().toJson(filters);

        sharedPreferencesEditor.putString(SHARED_PREFERENCES_JOB_QUERY_FILTERS, json);
        sharedPreferencesEditor.commit();
    }

    public void storePassCode(String passCode) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_PASSCODE, passCode);
        sharedPreferencesEditor.commit();
    }

    public void storeStatusMessageCooldownDate(Date cooldownDateTime, int state) {
        // Kept as epoch milliseconds, which the matching getter turns back into a Date; a null
        // date throws here before the state is checked.
        long dateTime = cooldownDateTime.getTime();
        switch (state) {
            case 1:
                sharedPreferencesEditor.putLong(SHARED_PREFERENCES_MESSAGE_COOLDOWN_DATE_LOGIN, dateTime);
                sharedPreferencesEditor.commit();
                break;
            case 2:
                sharedPreferencesEditor.putLong(SHARED_PREFERENCES_MESSAGE_COOLDOWN_DATE_GLOBAL, dateTime);
                sharedPreferencesEditor.commit();
                break;
        }
    }

    public void storeStatusMessageRequestDate(Date cooldownDateTime, int state) {
        // Same millisecond encoding and state mapping as the cooldown store; a state other than 1
        // or 2 stores nothing and commits nothing.
        long dateTime = cooldownDateTime.getTime();
        switch (state) {
            case 1:
                sharedPreferencesEditor.putLong(SHARED_PREFERENCES_MESSAGE_REQUEST_DATE_LOGIN, dateTime);
                sharedPreferencesEditor.commit();
                break;
            case 2:
                sharedPreferencesEditor.putLong(SHARED_PREFERENCES_MESSAGE_REQUEST_DATE_GLOBAL, dateTime);
                sharedPreferencesEditor.commit();
                break;
        }
    }

    public void storeStudentLogoutTime(DateTime logoutDateTime) {
        long dateTime = logoutDateTime.getMillis();

        // putLong returns the shared editor, so the chained apply also writes any other changes
        // queued on it.
        sharedPreferencesEditor.putLong(SHARED_PREFERENCES_STUDENT_LOGOUT_TIME, dateTime).apply();
    }

    public void storeStudentNumber(String studentNumber) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_STUDENT_NUMBER, studentNumber);
        sharedPreferencesEditor.apply();
    }

    public void storeTestEnvironment(int environment) {
        sharedPreferencesEditor.putInt(SHARED_PREFERENCES_ENVIRONMENT, environment);
        // Preserved across flush, so the chosen environment survives a logout.
        sharedPreferencesEditor.apply();
    }

    public void storeUserTimeZone(String timeZone) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_EXPECTED_TIME_ZONE, timeZone);
        sharedPreferencesEditor.commit();
    }

    public void storeUsername(String username) {
        sharedPreferencesEditor.putString(SHARED_PREFERENCES_USERNAME, username);
        sharedPreferencesEditor.apply();
    }

    public void unregisterPresenceRegistrationBeacon() {
        sharedPreferencesEditor.remove(SHARED_PREFERENCES_REGISTERED_BEACON);
        sharedPreferencesEditor.commit();
    }

    public void unregisterPresenceRegistrationEvent() {
        sharedPreferencesEditor.remove(SHARED_PREFERENCES_REGISTERED_EVENT);
        sharedPreferencesEditor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void updateAppVersion(int latestAppVersion) {
        // Uses a fresh editor rather than the shared one, so only this value is committed here;
        // the lint warning about commit is suppressed because a synchronous write is used on
        // purpose.
        sharedPreferences.edit().putInt(LAST_APP_VERSION, latestAppVersion).commit();
    }

    public boolean userHasDeviceId() {
        // -1 is the absent marker: true only once storeDeviceId has stored some other number.
        return sharedPreferences.getInt(SHARED_PREFERENCES_DEVICE_ID, -1) != -1;
    }
}
