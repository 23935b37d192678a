package presence;

import android.content.Context;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

import java.util.ArrayList;
import java.util.List;

import app.util.ErrorLogger;
import beacon.PresenceRegistrationListener;

/**
 * Monitors the beacon regions of presence registration with the AltBeacon library and passes what
 * it sees on to the listener. Each registerBeacons replaces the regions monitored before.
 */
public class PresenceRegistrationService implements MonitorNotifier {

    /**
     * The layout of iBeacon advertisements: a UUID, a major and a minor.
     */
    private static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    private final PresenceRegistrationListener listener;
    private final List<Region> monitoredRegions = new ArrayList<>();
    private BeaconManager beaconManager;

    public PresenceRegistrationService(PresenceRegistrationListener listener) {
        this.listener = listener;
    }

    public void registerBeacons(List<Region> regions) {
        BeaconManager manager = getBeaconManager();
        if (manager == null) {
            return;
        }
        try {
            for (Region region : monitoredRegions) {
                manager.stopMonitoring(region);
            }
            monitoredRegions.clear();
            for (Region region : regions) {
                manager.startMonitoring(region);
                monitoredRegions.add(region);
            }
        } catch (RuntimeException e) {
            // A device without Bluetooth LE, or without the scan service, cannot monitor.
            ErrorLogger.logError("PresenceRegistrationService_registerBeacons() - monitoring failed", e);
        }
    }

    /**
     * Null while there is no context to scan in.
     */
    private BeaconManager getBeaconManager() {
        if (beaconManager == null) {
            Context context = listener.getContext();
            if (context == null) {
                return null;
            }
            BeaconManager manager = BeaconManager.getInstanceForApplication(context);
            boolean hasLayout = false;
            for (BeaconParser parser : manager.getBeaconParsers()) {
                if (IBEACON_LAYOUT.equals(parser.getLayout())) {
                    hasLayout = true;
                }
            }
            if (!hasLayout) {
                manager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_LAYOUT));
            }
            manager.addMonitorNotifier(this);
            beaconManager = manager;
        }
        return beaconManager;
    }

    @Override
    public void didEnterRegion(Region region) {
        listener.onBeaconFound(region);
    }

    @Override
    public void didExitRegion(Region region) {
        listener.onBeaconLost(region);
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {
        listener.setBeaconRegistered(state, region);
    }
}
