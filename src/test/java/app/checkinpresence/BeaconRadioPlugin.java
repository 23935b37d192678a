package app.checkinpresence;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import bluetooth.BeaconRadio;

/** Gives every app run under Robolectric the stand-in Bluetooth radio (stubs/java/bluetooth), which hears the beacons that its setting names. */
public final class BeaconRadioPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        BeaconRadio.start(RuntimeEnvironment::getApplication);
    }
}
