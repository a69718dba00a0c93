// Plain stand-in for the Google Maps renderer: a marker's pin, here only its hue.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
