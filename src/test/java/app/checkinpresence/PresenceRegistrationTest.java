/*
 * Drives the presence-registration screen under Robolectric. Each test sets the device's
 * Bluetooth, location permission and GPS through shadows, and sets the beacons in range through a
 * system property that BeaconRadio reads. It then opens the screen and checks the texts it shows.
 * That property is JVM-wide state shared by every test in the run, so the @After step clears it
 * after each test.
 */
package app.checkinpresence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.start.AppRun;
import app.start.Phone;
import bluetooth.BeaconRadio;

/** Presence registration in the beaconed room of a lesson that runs now: register, leave, and the later deregistration. */
@RunWith(RobolectricTestRunner.class)
public class PresenceRegistrationTest {
    /** The beacon of room N1.02 in the backend's seed. */
    private static final String ROOM_BEACON = "f7826da6-4fa2-4e98-8024-bc5b71e0893e:100:2";

    /**
     * The rule supplies openFromMore, through which both tests open the screen.
     */
    @Rule
    public final Phone phone = new Phone();

    @After
    public void noBeaconsInRange() {
        // Without this, a beacon set by one test would still count as in range for the next test
        // in the same JVM.
        System.clearProperty(BeaconRadio.IN_RANGE_PROPERTY);
    }

    /** A device with Bluetooth LE; location permission and GPS as given. */
    private static void device(boolean bluetoothOn, boolean locationPermission, boolean gps) {
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth LE is declared present in every case; only the adapter state, the permission
        // and GPS vary with the arguments.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        if (locationPermission) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // GPS is set apart from the permission, so device(false, false, true) gives a phone with
        // GPS on but Bluetooth off and no location permission, as the second test needs.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
    }

    private AppRun openPresence() throws Exception {
        // Both tests use this same account, password and More-menu entry.
        return phone.openFromMore("t.bakker", "tulpen2026", "Aanwezigheidsregistratie");
    }

    /**
     * Returns true on the first text that begins with the prefix, and false when no text does,
     * including when the screen shows no texts at all.
     */
    private static boolean startsWith(AppRun run, String prefix) {
        for (String text : run.texts()) {
            if (text.startsWith(prefix)) return true;
        }
        return false;
    }

    @Test
    public void presentInTheLessonRoomThenLeftEarlyThenDeregistered() throws Exception {
        // Every device check passes here, so the screen can go on to look for the room's beacon.
        device(true, true, true);
        System.setProperty(BeaconRadio.IN_RANGE_PROPERTY, ROOM_BEACON);
        AppRun run = openPresence();
        assertTrue(run.texts().toString(), run.texts().contains("Beacon practical"));
        // Any "HH:mm - HH:mm" text, such as "09:00 - 10:30", counts as the lesson's time span, so
        // the test does not depend on the clock.
        assertTrue(run.texts().toString(), run.texts().stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d")));

        run.tap("Aanmelden");
        assertTrue(run.texts().toString(), run.texts().contains("Je bent aanwezig"));
        assertTrue(run.texts().toString(), startsWith(run, "De les eindigt om "));

        // An empty value stands for no beacon in range; settle lets the screen react before the
        // next check.
        System.setProperty(BeaconRadio.IN_RANGE_PROPERTY, "");
        run.settle();
        // The optional group accepts both "Kom binnen 19 minuten terug ..." and "Kom binnen 19
        // minuten en 45 seconden terug ...", because the time left depends on when the check runs.
        assertTrue(run.texts().toString(), run.texts().stream().anyMatch(t -> t.matches("Je hebt de les verlaten\\. Kom binnen \\d+ minuten( en \\d+ seconden)? terug .*")));

        // 1201 seconds is 20 minutes and 1 second; idling the main looper that long runs every
        // timer due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1201)); // the allowed away time passes
        run.settle();
        // Once the away time has passed, neither the leave notice nor the present state may
        // remain.
        assertFalse(run.texts().toString(), startsWith(run, "Je hebt de les verlaten"));
        assertFalse(run.texts().toString(), run.texts().contains("Je bent aanwezig"));
    }

    @Test
    public void deviceChecksComeFirstAndNoBeaconMeansNoRoom() throws Exception {
        // Bluetooth is off and the permission is denied while the room beacon is in range, so the
        // Bluetooth notice must win over any room found.
        device(false, false, true);
        System.setProperty(BeaconRadio.IN_RANGE_PROPERTY, ROOM_BEACON);
        AppRun run = openPresence();
        assertTrue(run.texts().toString(), run.texts().contains("Bluetooth staat uit"));
        run.tap("Bluetooth aanzetten");
        // After Bluetooth is turned on, the permission notice comes next, which shows the order of
        // the checks.
        assertTrue(run.texts().toString(), run.texts().contains("Toestemming voor locatie nodig"));

        // With no beacons in range and every device check now passing, the only result left to
        // show is that no room was found.
        System.clearProperty(BeaconRadio.IN_RANGE_PROPERTY);
        device(true, true, true);
        // Reopening from the More menu makes the screen run its checks again against the new
        // device state.
        run.tap(R.id.More);
        run.tap("Aanwezigheidsregistratie");
        assertTrue(run.texts().toString(), run.texts().contains("Geen lokaal gevonden"));
    }
}
