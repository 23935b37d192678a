// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not serve.
// The centre, radius (metres) and colours of a circle.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    private LatLng center;
    private double radius;
    /**
     * Stroke width and stroke colour start at 0 here; the real options default to 10 pixels and
     * opaque black.
     */
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private boolean clickable;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
