// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not serve.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
