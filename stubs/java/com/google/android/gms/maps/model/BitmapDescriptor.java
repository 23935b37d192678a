// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not serve.
// An image for a marker: here the drawable resource it names.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
