// Stand-in for Google Maps (see com.google.android.gms.maps.SupportMapFragment).
package com.google.android.gms.maps.model;

/**
 * Position and title fixed; Google Maps' Marker has setters.
 */
public final class Marker {

    private final LatLng position;
    private final String title;
    private Object tag;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
