package beacon;

import android.content.Context;

import org.altbeacon.beacon.Region;

/**
 * Told by the beacon scanning of presence registration what it sees: a beacon region entered or
 * left, and the state determined for a region (0 outside, any other value inside).
 */
public interface PresenceRegistrationListener {

    void onBeaconFound(Region beacon);

    void onBeaconLost(Region beacon);

    void setBeaconRegistered(int eventType, Region region);

    /**
     * The context that the scanning runs in.
     */
    Context getContext();
}
