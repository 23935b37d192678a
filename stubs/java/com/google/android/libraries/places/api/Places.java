// Stand-in for the Places SDK (com.google.android.libraries.places:places), which Maven Central does not serve.
// The client answers from the platform Geocoder, so no API key is used.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient(context.getApplicationContext());
    }
}
