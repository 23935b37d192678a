// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not serve.
// There is no maps renderer to load, so initialising has nothing to do.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
