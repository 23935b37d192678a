// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not serve.
// A marker that the map holds.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
