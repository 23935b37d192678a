// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms:play-services-base), which
// Maven Central does not serve. Here no Play services app is installed, and the stand-in says so.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** A ConnectionResult code: 0 (SUCCESS) when Play services can be used, here always 1 (SERVICE_MISSING). */
    public int isGooglePlayServicesAvailable(Context context) {
        return 1;
    }
}
