/*
 * Drives the presence registration screen from the PresenceStatus that the singleton
 * PresenceRegistrationManager reports through onStateChanged. Starting to scan adds this model as
 * a listener and either loads the timetable, whose events go to the manager, or asks the manager
 * for a new state directly, depending on the config. Each state lands in registrationState, and
 * the title, subtitle, icon, colour and button state are all derived from it. The action button
 * dispatches by state to a room or event registration, turning Bluetooth on, the location checks,
 * or deregistration. Results go to SharedPreferencesLocalStorage, followed by another state
 * update.
 */
package com.velsazo.mijnstucommapp.ui.screens.presence_registration;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderPresenceRegistration;
import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.presenceregistration.BeaconId;
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent;
import com.velsazo.stucommdemo.R;

import app.repository.DashboardRepository;
import app.repository.PresenceRegistrationRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.altbeacon.beacon.Region;

import presence.PresenceStatus;

import org.joda.time.Period;
import org.joda.time.base.BaseDateTime;

import app.resource.Resource;

import app.ui.BaseViewModel;
import app.ui.LiveDataCombiner;
import app.ui.SingleEventLiveData;

import app.util.DateTimeStringUtils;
import app.util.DateTimeUtils;
import app.util.DeviceStatus;
import app.util.IntentUtils;
import app.util.ResourceUtils;

import app.text.StringUtils;

import org.joda.time.format.PeriodFormat;

public class PresenceRegistrationViewModel extends BaseViewModel implements PresenceRegistrationManager.PresenceStateListener {

    /**
     * Set while building the room subtitle, read when the user registers for the room.
     */
    private String currentRoomId;
    /**
     * Counts down the allowed time away while the state is LEFT_EARLY; cancelled on any other
     * state and on stopScanning.
     */
    private CountDownTimer leftEarlyTimer;

    /**
     * Holds error string ids, and as a MediatorLiveData it also hosts every repository call added
     * as a source, whose callbacks run only while the fragment observes it.
     */
    public final MediatorLiveData<Integer> errorMessageRes = new MediatorLiveData<>();

    public final MutableLiveData<PresenceStatus> registrationState = new MutableLiveData<>();
    private final MutableLiveData<TimetableEvent> currentEvent = new MutableLiveData<>();
    /**
     * Latest countdown text, combined with registrationState into the title.
     */
    private final MutableLiveData<String> leftEarlyMessage = new MutableLiveData<>();

    public final SingleEventLiveData<Object> requestLocationEvent = new SingleEventLiveData<>();

    private final PresenceRegistrationRepository beaconRepository = new PresenceRegistrationRepository();
    private final ConfigProviderPresenceRegistration config = new ConfigProviderPresenceRegistration();
    private final DashboardRepository timetableRepository = DashboardRepository.getInstance();

    private final PresenceRegistrationManager presenceManager = PresenceRegistrationManager.getInstance();

    public PresenceRegistrationViewModel() {
        // observeForever is not tied to a lifecycle; every isLoading change asks the manager to
        // re-evaluate the state.
        isLoading.observeForever(this::onBluetoothChanged);
    }

    public boolean canRegister() {
        return true;
    }

    public void startScanning() {
        presenceManager.addListener(this);
        // With timetable use enabled, the state is updated only after the timetable arrives in
        // onTimetableLoaded.
        if (config.shouldUseTimetableInPresenceRegistration()) {
            loadTimetable(false);
        } else {
            presenceManager.updateState();
        }
    }

    @Override
    public void onStart() {
        if (config.shouldUseTimetableInPresenceRegistration()) {
            loadTimetable(false);
        } else {
            presenceManager.updateState();
        }
    }

    @Override
    public void hideConnectionBanner() {
        // Reloads only from cache when the banner is hidden; without the timetable it just
        // re-evaluates and clears the connection flag.
        if (config.shouldUseTimetableInPresenceRegistration()) {
            loadTimetable(true);
        } else {
            presenceManager.updateState();
            connectionStatus.setValue(false);
        }
    }

    @Override
    public void onStateChanged(PresenceStatus state) {
        // Any state other than LEFT_EARLY cancels a running countdown, so the countdown text stops
        // when the user returns.
        if (state == PresenceStatus.LEFT_EARLY) {
            startLeftEarlyCountdown();
        } else if (leftEarlyTimer != null) {
            leftEarlyTimer.cancel();
        }

        // Losing Bluetooth, location permission or location while a registration is stored
        // deregisters it; false keeps the result from triggering another state update.
        if ((state == PresenceStatus.NO_BLUETOOTH_ENABLED ||
                state == PresenceStatus.NO_LOCATION_PERMISSION ||
                state == PresenceStatus.NO_LOCATION_ENABLED) && hasRegisteredBeacon()) {
            unregisterCurrentPresence(false);
        }
        registrationState.setValue(state);
    }

    public void stopScanning() {
        presenceManager.removeListener(this);
        if (leftEarlyTimer != null) {
            leftEarlyTimer.cancel();
        }
    }

    public void onActionClicked(PresenceStatus currentState) {
        // PRESENT_EVENT, LEFT_EARLY and unknown states have no action.
        switch (currentState) {
            case REGISTER_ROOM:
                registerRoomPresence();
                break;
            case REGISTER_EVENT:
                registerEventPresence();
                break;
            case NO_BLUETOOTH_ENABLED:
                enableBluetooth();
                break;
            case NO_LOCATION_PERMISSION:
            case NO_LOCATION_ENABLED:
                checkLocationStatus();
                break;
            case PRESENT_ROOM:
                unregisterCurrentPresence(true);
                break;
            case PRESENT_EVENT:
            case LEFT_EARLY:
            default:
                break;
        }
    }

    public void onLocationPermissionGranted() {
        checkLocationStatus();
    }

    public void onPermissionDenied() {
    }

    private void startLeftEarlyCountdown() {
        // Without a stored leave time no countdown starts.
        final String startTime = SharedPreferencesLocalStorage.getInstance().getPresenceRegistrationTimeForLeavingEarly();
        if (startTime == null || startTime.isEmpty()) return;
        BaseDateTime date = DateTimeUtils.parseDate(startTime);
        // If the stored time does not parse, the start is taken as 0.
        long leftEarlyStartTimeStamp = date != null ? date.getMillis() : 0;
        long currentTimeStamp = DateTimeUtils.now().getMillis();
        // The allowed away time is in seconds. Example: 600 s allowed and left 120 s ago gives
        // 600000 - 120000 = 480000 ms of countdown, ticking every second.
        long timeLeft = config.getMaximumAllowedAwayTime() * 1000 - (currentTimeStamp - leftEarlyStartTimeStamp);
        if (leftEarlyTimer != null) {
            leftEarlyTimer.cancel();
        }
        leftEarlyTimer = new CountDownTimer(timeLeft, 1000) {

            public void onTick(long millisUntilFinished) {
                // Rounding down to whole seconds keeps milliseconds out of the words: 479850 ms
                // becomes 479000 ms, which in English reads as 7 minutes and 59 seconds.
                Period period = new Period((millisUntilFinished / 1000) * 1000);
                String formatted = PeriodFormat.wordBased(new Locale(ResourceUtils.getString(R.string.app_language))).print(period); // in the language of the app's texts
                leftEarlyMessage.setValue(ResourceUtils.getString(R.string.presence_registration_left_early, formatted));
            }

            public void onFinish() {

            }

        }.start();
    }

    private void loadTimetable(boolean onlyCached) {
        connectionStatus.setValue(true);
        // Each call adds a new source to errorMessageRes, and the result arrives in
        // onTimetableLoaded.
        errorMessageRes.addSource(timetableRepository.getTimetable(1, onlyCached), this::onTimetableLoaded);
    }

    private void onTimetableLoaded(Resource<List<TimetableEvent>> resource) {
        if (resource != null) {
            // The connection indicator stays on only while the resource is loading.
            connectionStatus.setValue(resource.status == Status.LOADING);

            if (resource.hasData()) {
                // The first event becomes currentEvent; an empty list leaves the previous event in
                // place but still reaches the manager.
                if (!resource.getData().isEmpty()) {
                    currentEvent.setValue(resource.getData().get(0));
                }
                presenceManager.setTimetableEvents(resource.getData());
            } else if (resource.isError()) {
                String message = className + "_makeCallForTimetableEvents() - something went wrong, networkError: " + resource.getError().getMessage();
                logger.logError(message, new Exception());
                errorMessageRes.setValue(R.string.presence_registration_toast_error_message);
            }
        }
        // Runs for every result, including a null or failed one, so the screen still gets a state.
        presenceManager.updateState();
    }

    private void checkLocationStatus() {
        boolean isGpsEnabled = DeviceStatus.isGpsEnabled();
        boolean hasLocationPermission = DeviceStatus.hasCoarseLocationPermission();
        // Runtime permission exists only from Android M on, so older devices skip straight to the
        // GPS check, which opens the system location settings when GPS is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasLocationPermission) {
            requestLocationEvent.emitEmpty();
        } else if (!isGpsEnabled) {
            IntentUtils.startActivitySafely(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    private void registerRoomPresence() {
        // currentRoomId is set only by findRoomIdForCurrentBeacon, which runs when the
        // REGISTER_ROOM or PRESENT_ROOM subtitle is built. It is null while no beacon matches.
        if (currentRoomId != null) {
            registerBeacon(currentRoomId, false);
        }
    }

    private void registerEventPresence() {
        // An event without an id is not registered.
        if (currentEvent.getValue() != null && !currentEvent.getValue().getId().isEmpty()) {
            registerBeacon(currentEvent.getValue().getId(), true);
        }
    }

    private void registerBeacon(String associationId, boolean isEvent) {
        connectionStatus.setValue(true);
        // isEvent tells the repository whether associationId is an event id or a room id.
        errorMessageRes.addSource(beaconRepository.fetchBeaconId(associationId, isEvent), this::onBeaconRegistered);
    }

    private void enableBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Turns Bluetooth on without asking the user; the fragment's ACTION_STATE_CHANGED receiver
        // refreshes the state again once the adapter changes.
        bluetoothAdapter.enable();
        presenceManager.updateState();
    }

    private void unregisterCurrentPresence(final boolean updateState) {
        connectionStatus.setValue(true);
        // The id stored by onBeaconRegistered is the one sent for deregistration.
        String beaconId = SharedPreferencesLocalStorage.getInstance().getRegisteredPresenceRegistrationEvent();
        errorMessageRes.addSource(beaconRepository.deregisterPresence(beaconId), resource -> onBeaconUnregistered(updateState, resource));
    }

    private void onBeaconRegistered(Resource<BeaconId> resource) {
        if (resource == null) return;

        connectionStatus.setValue(resource.status == Status.LOADING);
        // Only a successful result with a non-empty id counts as registered; the event id and the
        // first registered beacon region are stored together.
        if (resource.isSuccess() && resource.hasData() && StringUtils.isNotEmpty(resource.getData().getId())) {
            SharedPreferencesLocalStorage.getInstance().registerPresenceRegistrationEvent(resource.getData().getId());
            // Store the beacon the presence was registered with
            SharedPreferencesLocalStorage.getInstance().registerPresenceRegistrationBeacon(String.valueOf(presenceManager.registeredBeacons.get(0)));
        } else if (resource.isError()) {
            errorMessageRes.setValue(R.string.presence_registration_toast_error_message);
        }
        presenceManager.updateState();
    }

    private void onBeaconUnregistered(boolean updateState, Resource<?> resource) {
        if (resource == null) return;

        connectionStatus.setValue(resource.status == Status.LOADING);

        if (resource.isSuccess()) {
            // Both stored values are cleared together, mirroring how onBeaconRegistered stores
            // them.
            SharedPreferencesLocalStorage.getInstance().unregisterPresenceRegistrationEvent();
            SharedPreferencesLocalStorage.getInstance().unregisterPresenceRegistrationBeacon();
        } else if (resource.isError()) {
            errorMessageRes.setValue(R.string.presence_registration_toast_error_message);
        }
        // False when called from onStateChanged, which sets the state itself.
        if (updateState) {
            presenceManager.updateState();
        }
    }

    private void onBluetoothChanged(Boolean state) {
        // The value is not used; each change only makes the manager work out the state again.
        presenceManager.updateState();
    }

    private String findRoomIdForCurrentBeacon() {
        // Only the first registered beacon region is matched.
        Region intRegion = PresenceRegistrationManager.getInstance().registeredBeacons.get(0);
        String[] beaconUuIds = ResourceUtils.getStringArray(R.array.presence_registration_beacon_uuid);
        String[] beaconRoomId = ResourceUtils.getStringArray(R.array.presence_registration_beacon_room_id);
        int[] beaconMajor = ResourceUtils.getIntArray(R.array.presence_registration_beacon_major);
        int[] beaconMinor = ResourceUtils.getIntArray(R.array.presence_registration_beacon_minor);
        // The four resource arrays are read as parallel, one beacon per index. Example: if index 2
        // has the region's UUID, major 100 and minor 7, the method returns beaconRoomId[2].
        for (int i = 0; i < beaconUuIds.length; i++) {
            // Look for a UUID - major - minor match
            if (beaconUuIds[i].equalsIgnoreCase(intRegion.getId1().toString()) &&
                    String.valueOf(beaconMajor[i]).equals(intRegion.getId2().toString()) &&
                    String.valueOf(beaconMinor[i]).equals(intRegion.getId3().toString())) {
                currentRoomId = beaconRoomId[i];
                return currentRoomId;
            }
        }
        String message = className + "_getRoomIdForCurrentBeacon() - roomId was not found, " +
                "region: " + intRegion +
                " beaconUuIds: " + Arrays.toString(beaconUuIds) +
                " beaconRoomId: " + Arrays.toString(beaconRoomId) +
                " beaconMajor: " + Arrays.toString(beaconMajor) +
                " beaconMinor: " + Arrays.toString(beaconMinor);
        logger.logError(message, new Resources.NotFoundException());
        // No match returns "" and clears currentRoomId.
        currentRoomId = null;
        return "";
    }

    public LiveData<Drawable> getStateIconLive() {
        // getStateIcon maps an icon id of 0 to a null drawable, so states without an icon show
        // none.
        return Transformations.map(registrationState, PresenceRegistrationViewModel::getStateIcon);
    }

    private static Drawable getStateIcon(PresenceStatus state) {
        if (state.getIconRes() != 0) {
            return ResourceUtils.getDrawable(state.getIconRes());
        }
        return null;
    }

    public LiveData<Integer> getStateColor() {
        return Transformations.map(registrationState, PresenceStatus::getColorRes);
    }

    public LiveData<String> getStateTextLive() {
        return Transformations.map(registrationState, PresenceRegistrationViewModel::getStateText);
    }

    private static String getStateText(PresenceStatus state) {
        return ResourceUtils.getString(state.getTextRes());
    }

    public LiveData<String> getStateSubtitleLive() {
        // Mapping with this method has a side effect: building the room subtitle also sets
        // currentRoomId for registerRoomPresence.
        return Transformations.map(registrationState, this::getStateSubtitle);
    }

    private String getStateSubtitle(PresenceStatus state) {
        switch (state) {
            case REGISTER_ROOM:
            case PRESENT_ROOM:
                return findRoomIdForCurrentBeacon();
            case REGISTER_EVENT:
                // Shows the event's start and end times; an empty string appears until a timetable
                // event has loaded.
                return currentEvent.getValue() != null ? ResourceUtils
                        .getString(R.string.attendance_time_from_to,formatTime(currentEvent.getValue().startDate),formatTime(currentEvent.getValue().endDate))
                        : "";
            case PRESENT_EVENT:
                return currentEvent.getValue() != null ? ResourceUtils.getString(R.string.presence_registration_class_end,
                        formatTime(currentEvent.getValue().endDate)) : "";
            default:
                return ResourceUtils.getString(state.getSubtitleRes());
        }
    }

    /**
     * An event time as the timetable shows it, hours and minutes in the device's zone.
     */
    private static String formatTime(String dateTime) {
        // Times are parsed as UTC and then formatted by getTimeIndication.
        return DateTimeStringUtils.getTimeIndication(DateTimeUtils.parseDateTimeUtc(dateTime));
    }

    public LiveData<String> getDisplayedTitle() {
        // Combining with leftEarlyMessage lets the title change on each countdown tick while the
        // state stays LEFT_EARLY.
        return LiveDataCombiner.combine(registrationState, leftEarlyMessage, this::getStateTitle);
    }

    public LiveData<Boolean> getButtonEnabled() {
        return Transformations.map(registrationState, PresenceStatus::isButtonEnabled);
    }

    private String getStateTitle(PresenceStatus state, String leftEarlyMessage) {
        switch (state) {
            case REGISTER_EVENT:
                // The long event name is used as the title, and an empty string while no event has
                // loaded.
                return currentEvent.getValue() != null ? currentEvent.getValue().getNameLong() : "";
            case LEFT_EARLY:
                return leftEarlyMessage;
            default:
                return ResourceUtils.getString(state.getTitleRes());
        }
    }

    public void refreshStatus() {
        // Called by the fragment's broadcast receiver on Bluetooth or location changes.
        presenceManager.updateState();
    }

    private boolean hasRegisteredBeacon() {
        // Used by onStateChanged to decide whether losing Bluetooth or location must deregister.
        return beaconRepository.getHasRegisteredPresenceEvent();
    }
}
