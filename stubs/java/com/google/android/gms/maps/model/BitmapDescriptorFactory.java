// Plain stand-in for the Google Maps renderer: makes marker pins.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

    public static final float HUE_ROSE = 330.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
