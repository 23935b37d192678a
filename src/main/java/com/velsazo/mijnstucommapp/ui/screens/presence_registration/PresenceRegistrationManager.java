/*
 * Decides the presence-registration status shown to the user and sends it to every registered
 * PresenceStateListener. At construction it reads timing limits from configuration and gives
 * PresenceRegistrationService a list of beacon regions, built either from resource arrays or from
 * the rooms of timetable events. The service reports region entries and exits back through
 * setBeaconRegistered, which updates registeredBeacons and reruns updateState. Each updateState
 * call emits exactly one status, decided by a fixed chain of checks. The
 * PresenceRegistrationTracker created here listens to those statuses and feeds its left-early flag
 * back into the decision.
 */
package com.velsazo.mijnstucommapp.ui.screens.presence_registration;

import android.content.Context;

import com.velsazo.mijnstucommapp.VelsaZoApplication;
import com.velsazo.mijnstucommapp.data.config.ConfigProviderPresenceRegistration;
import com.velsazo.mijnstucommapp.models.presenceregistration.Beacon;
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;
import com.velsazo.mijnstucommapp.models.timetable.Location;
import com.velsazo.mijnstucommapp.models.timetable.Room;
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent;
import com.velsazo.stucommdemo.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import beacon.PresenceRegistrationListener;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

import presence.PresenceRegistrationService;
import presence.PresenceStatus;

import app.util.DateTimeUtils;
import app.util.DeviceStatus;
import app.util.NetworkUtils;
import app.util.ResourceUtils;

public class PresenceRegistrationManager implements PresenceRegistrationListener {

    @FunctionalInterface
    public interface PresenceStateListener {
        void onStateChanged(PresenceStatus state);
    }

    /**
     * Regions the service currently reports as entered. setBeaconRegistered keeps it free of
     * duplicates, and hasRegisteredBeacons and isRegisteredBeaconInList read it.
     */
    public final List<Region> registeredBeacons = new ArrayList<>();

    /**
     * Eager singleton: the constructor runs during class initialisation, so configuration and
     * beacon loading happen on first use of the class.
     */
    private static final PresenceRegistrationManager INSTANCE = new PresenceRegistrationManager();

    /**
     * Must stay declared before timer. Field initialisers run in order, and the tracker's
     * constructor calls addListener on this still-constructing instance, so this list must already
     * exist. The copy-on-write list also lets a listener add or remove listeners while
     * notifyListeners iterates.
     */
    private final List<PresenceStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Full event list from setTimetableEvents. currentEvents is the subset whose window includes
     * now and is rebuilt by updateCurrentEvents.
     */
    private final List<TimetableEvent> timetableEvents = new ArrayList<>();
    private final List<TimetableEvent> currentEvents = new ArrayList<>();
    private final ConfigProviderPresenceRegistration configProvider = new ConfigProviderPresenceRegistration();
    private final PresenceRegistrationService service = new PresenceRegistrationService(this);
    private final PresenceRegistrationTracker timer = new PresenceRegistrationTracker(this);

    /**
     * All three limits are counts of seconds, applied with plusSeconds and minusSeconds.
     */
    private final int maxRegistrationTimeAfterStart;
    private final int registerTimeBeforeStart;
    private final int maximumAllowedAwayTime;

    private PresenceRegistrationManager() {
        maxRegistrationTimeAfterStart = configProvider.getMaximumRegistrationTimeAfterStart();
        registerTimeBeforeStart = configProvider.getRegisterTimeBeforeStart();
        maximumAllowedAwayTime = configProvider.getMaximumAllowedAwayTime();

        // timetableEvents is still empty here, so in timetable mode the service first receives an
        // empty region list until setTimetableEvents is called.
        loadBeacons();
    }

    /**
     * Both bounds are exclusive: a now exactly equal to start or end counts as out of range. now
     * is taken in UTC, matching the UTC parsing of event dates.
     */
    private static boolean isInRange(LocalDateTime start, LocalDateTime end) {
        LocalDateTime now = DateTimeUtils.nowUtc().toLocalDateTime();
        boolean afterStart = now.isAfter(start);
        boolean beforeEnd = now.isBefore(end);
        return afterStart && beforeEnd;
    }

    /**
     * Returns null when the event's end date cannot be parsed, and every caller skips such events.
     */
    private static LocalDateTime getEndDateTime(TimetableEvent event) {
        final DateTime dateTime = DateTimeUtils.parseDateTimeUtc(event.endDate);

        if (dateTime != null) {
            return dateTime.toLocalDateTime();
        }

        return null;
    }

    private static LocalDateTime getStartDateTime(TimetableEvent event) {
        final DateTime dateTime = DateTimeUtils.parseDateTimeUtc(event.startDate);

        if (dateTime != null) {
            return dateTime.toLocalDateTime();
        }

        return null;
    }

    public static PresenceRegistrationManager getInstance() {
        return INSTANCE;
    }

    /**
     * True as soon as any current event is within maximumAllowedAwayTime of its end, or past it.
     * Example: an end of 10:00 with 300 seconds gives 09:55, so any moment after 09:55 returns
     * true.
     */
    private boolean hasEndedEventWithinAwayTime() {
        LocalDateTime now = DateTimeUtils.nowUtc().toLocalDateTime();

        for (TimetableEvent currentEvent : currentEvents) {
            LocalDateTime endDateTime = getEndDateTime(currentEvent);

            if (endDateTime == null) {
                continue;
            }

            LocalDateTime endDateTimeWithMaxAwayTime = endDateTime.minusSeconds(this.maximumAllowedAwayTime);
            if (endDateTimeWithMaxAwayTime.isBefore(now)) {
                return true;
            }
        }

        return false;
    }

    public void addListener(PresenceStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onBeaconFound(Region beacon) {

    }

    @Override
    public void onBeaconLost(Region beacon) {

    }

    /**
     * eventType 0 removes the region; any other value adds it unless already present, so repeated
     * entry reports do not duplicate it. Either way the status is recomputed.
     */
    @Override
    public void setBeaconRegistered(int eventType, Region region) {
        if (eventType == 0) {
            registeredBeacons.remove(region);
        } else {
            if (!registeredBeacons.contains(region)) {
                registeredBeacons.add(region);
            }
        }

        updateState();
    }

    @Override
    public Context getContext() {
        return VelsaZoApplication.appContext;
    }

    private boolean hasRegisteredBeacons() {
        return !registeredBeacons.isEmpty();
    }

    /**
     * Matches by comparing each Region's string form with the beacon string held in local storage.
     * A registration stored for a different region gives false even when other beacons are in
     * range.
     */
    private boolean isRegisteredBeaconInList() {
        if (registeredBeacons.isEmpty()) {
            return false;
        }

        for (Region registration : registeredBeacons) {
            String beaconRegistration = String.valueOf(registration);
            String registeredBeacon = SharedPreferencesLocalStorage.getInstance().getRegisteredPresenceRegistrationBeacon();

            if (registeredBeacon.equals(beaconRegistration)) {
                return true;
            }
        }

        return false;
    }

    //Check if a user is already registered
    private boolean handlePresenceRegistered() {
        // Returns true whenever a registration event is stored, even when the device checks fail.
        // In that case checkBluetoothAndLocation has already emitted the failing status. The true
        // result stops updateState before the registration branches.
        String event = SharedPreferencesLocalStorage.getInstance().getRegisteredPresenceRegistrationEvent();
        if (!event.isEmpty()) {
            if (checkBluetoothAndLocation()) {
                boolean regBeacon = isRegisteredBeaconInList();

                if (regBeacon) {
                    notifyListeners(shouldUseTimetable() ? PresenceStatus.PRESENT_EVENT : PresenceStatus.PRESENT_ROOM);
                } else {
                    // The registered beacon is out of range here. NO_CLASSES is sent only when a
                    // current event is near its end and the tracker has not flagged an early
                    // leave. Otherwise LEFT_EARLY is sent, which starts the tracker's away timer.
                    if (hasEndedEventWithinAwayTime() && !timer.isLeftEarly()) {
                        notifyListeners(PresenceStatus.NO_CLASSES);
                    } else {
                        notifyListeners(PresenceStatus.LEFT_EARLY);
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Checks Bluetooth, then coarse-location permission, then GPS, and emits a status only for the
     * first check that fails. Returns true without emitting anything when all three pass.
     */
    private boolean checkBluetoothAndLocation() {
        if (DeviceStatus.isBluetoothEnabled()) {
            if (DeviceStatus.hasCoarseLocationPermission()) {
                if (DeviceStatus.isGpsEnabled()) {
                    return true;
                } else {
                    notifyListeners(PresenceStatus.NO_LOCATION_ENABLED);
                }
            } else {
                notifyListeners(PresenceStatus.NO_LOCATION_PERMISSION);
            }
        } else {
            notifyListeners(PresenceStatus.NO_BLUETOOTH_ENABLED);
        }

        return false;
    }

    /**
     * Example: registerTimeBeforeStart 600 and maxRegistrationTimeAfterStart 900 with a 09:00
     * start give an open window from 08:50 to 09:15. Any current event inside its own window makes
     * the result true.
     */
    private boolean isInRegistrationWindow() {
        boolean result = false;
        for (TimetableEvent event : currentEvents) {
            LocalDateTime start = getStartDateTime(event);
            if (start == null) {
                continue;
            }

            LocalDateTime rangeStart = start.minusSeconds(registerTimeBeforeStart);
            LocalDateTime rangeEnd = start.plusSeconds(maxRegistrationTimeAfterStart);

            if (isInRange(rangeStart, rangeEnd)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Keeps events whose span, from start minus registerTimeBeforeStart up to end, contains now.
     * For example, a 09:00–10:00 event with 600 seconds counts from 08:50 to 10:00. Events with an
     * unparseable start or end are left out.
     */
    private boolean updateCurrentEvents() {
        currentEvents.clear();

        for (TimetableEvent event : timetableEvents) {
            LocalDateTime start = getStartDateTime(event);
            if (start == null) {
                continue;
            }

            LocalDateTime rangeStart = start.minusSeconds(registerTimeBeforeStart);
            LocalDateTime rangeEnd = getEndDateTime(event);
            if (rangeEnd == null) {
                continue;
            }

            if (isInRange(rangeStart, rangeEnd)) {
                currentEvents.add(event);
            }
        }

        return !currentEvents.isEmpty();
    }

    private boolean shouldUseTimetable() {
        return configProvider.shouldUseTimetableInPresenceRegistration();
    }

    private void notifyListeners(PresenceStatus state) {
        for (PresenceStateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    private void loadBeacons() {
        if (configProvider.shouldUseTimetableInPresenceRegistration()) {
            loadBeaconsFromTimetable();
        } else {
            loadBeaconsFromResources();
        }
    }

    /**
     * The three resource arrays are read as parallel columns, with entry i of each forming one
     * region. If their lengths differ, no region is built and the service receives an empty list.
     * UUID.fromString throws on a malformed entry.
     */
    private void loadBeaconsFromResources() {
        List<Region> beaconList = new ArrayList<>();

        String[] uuids = ResourceUtils.getStringArray(R.array.presence_registration_beacon_uuid);
        int[] majors = ResourceUtils.getIntArray(R.array.presence_registration_beacon_major);
        int[] minors = ResourceUtils.getIntArray(R.array.presence_registration_beacon_minor);

        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);

        if (uuids.length == majors.length && uuids.length == minors.length) {

            for (int i = 0; i < uuids.length; i++) {
                final UUID uuid = UUID.fromString(uuids[i]);

                // The region id is a random integer in string form, so the same beacon gets a
                // different id on each load.
                final Region region = new Region(String.valueOf(random.nextInt()), Identifier.fromUuid(uuid), Identifier.fromInt(majors[i]), Identifier.fromInt(minors[i]));

                beaconList.add(region);
            }
        }

        // Add registered beacons to service to register on.
        service.registerBeacons(beaconList);
    }

    /**
     * Collects regions from every event in timetableEvents, not only the current ones.
     */
    private void loadBeaconsFromTimetable() {
        ArrayList<Region> beaconList = new ArrayList<>();

        for (TimetableEvent currentEvent : timetableEvents) {
            addBeaconsForEvent(beaconList, currentEvent);
        }

        // Add registered beacons to service to register on.
        this.service.registerBeacons(beaconList);
    }

    private void addBeaconsForEvent(List<Region> beaconList, TimetableEvent event) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);

        final Location[] locations = event.getLocations();
        for (final Location location : locations) {
            final Room[] rooms = location.getRooms();

            for (final Room room : rooms) {
                for (final Beacon presenceRegistrationBeacon : room.getBeacons()) {
                    final UUID uuid = UUID.fromString(presenceRegistrationBeacon.getUuid());

                    // Beacons missing a major or minor are skipped. Integer.parseInt throws
                    // NumberFormatException if either value is not a decimal integer.
                    if ((presenceRegistrationBeacon.getMajor() != null) && (presenceRegistrationBeacon.getMinor() != null)) {
                        final int major = Integer.parseInt(presenceRegistrationBeacon.getMajor());
                        final int minor = Integer.parseInt(presenceRegistrationBeacon.getMinor());
                        final Region region = new Region(String.valueOf(random.nextInt()), Identifier.fromUuid(uuid), Identifier.fromInt(major), Identifier.fromInt(minor));

                        beaconList.add(region);
                    }
                }
            }
        }
    }

    public void removeListener(PresenceStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * The checks run in this order: being offline wins over everything. In timetable mode, the
     * absence of a current event comes next. Then come an existing stored registration, the
     * registration window, the device checks, and finally whether any region is in range.
     */
    public void updateState() {
        if (!NetworkUtils.isOnline()) {
            notifyListeners(PresenceStatus.NO_INTERNET);
            return;
        }

        if (shouldUseTimetable()) {
            // Rebuilds currentEvents here, before handlePresenceRegistered and
            // isInRegistrationWindow read it. In room mode the list is left as it was.
            boolean hasCurrentEvent = updateCurrentEvents();

            if (!hasCurrentEvent) {
                notifyListeners(PresenceStatus.NO_CLASSES);
                return;
            }
        }

        if (handlePresenceRegistered()) {
            return;
        }

        if (shouldUseTimetable()) {
            if (!isInRegistrationWindow()) {
                notifyListeners(PresenceStatus.ERROR);
                return;
            }
        }

        if (checkBluetoothAndLocation()) {
            if (hasRegisteredBeacons()) {
                notifyListeners(shouldUseTimetable() ? PresenceStatus.REGISTER_EVENT : PresenceStatus.REGISTER_ROOM);
            } else {
                notifyListeners(PresenceStatus.WRONG_ROOM);
            }
        }
    }

    /**
     * Replaces the stored events and rebuilds the service's region list in either mode. It does
     * not recompute the status itself.
     */
    public void setTimetableEvents(List<TimetableEvent> events) {
        timetableEvents.clear();
        timetableEvents.addAll(events);

        loadBeacons();
    }
}
