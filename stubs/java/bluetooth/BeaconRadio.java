package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Stand-in for the device's Bluetooth LE radio as the AltBeacon library hears beacons through it; the host
 * (Robolectric) has no radio. The beacons in range are the setting named by the system property
 * {@value #IN_RANGE_PROPERTY}: comma-separated uuid:major:minor. Once every scan period, while Bluetooth is on, it
 * compares each region that the library's BeaconManager monitors with them and tells the library's monitor
 * notifiers, on the monitored region object and on the main thread: when a beacon of the region comes in range,
 * didEnterRegion and didDetermineStateForRegion(INSIDE); when it is no longer in range (or Bluetooth goes off),
 * didExitRegion and didDetermineStateForRegion(OUTSIDE).
 */
public final class BeaconRadio {

    public static final String IN_RANGE_PROPERTY = "beacon.stub.inRange";
    /** The library's default foreground scan period. */
    static final long SCAN_PERIOD_MS = 1100;

    private static volatile Supplier<Context> contextSource;
    private static Thread ticker;
    private static final Set<Region> inside = Collections.synchronizedSet(new HashSet<>());

    private BeaconRadio() {
    }

    /** Starts the radio's scan cycle (once); the context is asked for at each scan. */
    public static synchronized void start(Supplier<Context> context) {
        contextSource = context;
        if (ticker != null) {
            return;
        }
        ticker = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(SCAN_PERIOD_MS);
                } catch (InterruptedException e) {
                    return;
                }
                String setting = System.getProperty(IN_RANGE_PROPERTY);
                if (setting != null || !inside.isEmpty()) {
                    new Handler(Looper.getMainLooper()).post(BeaconRadio::scan);
                }
            }
        }, "beacon-radio");
        ticker.setDaemon(true);
        ticker.start();
    }

    /** One scan: what came in range and what left since the last one. Runs on the main thread. */
    static void scan() {
        Context context = contextSource == null ? null : contextSource.get();
        if (context == null) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean radioOn = adapter != null && adapter.isEnabled();
        Set<String> inRange = new HashSet<>();
        String setting = System.getProperty(IN_RANGE_PROPERTY, "");
        for (String beacon : setting.split(",")) {
            if (!beacon.trim().isEmpty()) {
                inRange.add(beacon.trim().toLowerCase(Locale.ROOT));
            }
        }
        BeaconManager manager = BeaconManager.getInstanceForApplication(context);
        List<Region> monitored = new ArrayList<>(manager.getMonitoredRegions());
        inside.retainAll(monitored);
        for (Region region : monitored) {
            boolean heard = radioOn && inRange.contains(key(region));
            if (heard && inside.add(region)) {
                tell(manager, region, MonitorNotifier.INSIDE);
            } else if (!heard && inside.remove(region)) {
                tell(manager, region, MonitorNotifier.OUTSIDE);
            }
        }
    }

    private static String key(Region region) {
        return String.join(":", Arrays.asList(String.valueOf(region.getId1()), String.valueOf(region.getId2()),
                String.valueOf(region.getId3()))).toLowerCase(Locale.ROOT);
    }

    private static void tell(BeaconManager manager, Region region, int state) {
        for (MonitorNotifier notifier : new ArrayList<>(manager.getMonitoringNotifiers())) {
            if (state == MonitorNotifier.INSIDE) {
                notifier.didEnterRegion(region);
            } else {
                notifier.didExitRegion(region);
            }
            notifier.didDetermineStateForRegion(state, region);
        }
    }
}
