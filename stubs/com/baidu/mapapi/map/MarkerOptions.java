// Stand-in for the Baidu map SDK (a renderer): the description of a marker to add to a map.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;
    Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /** Stacking order: nothing is drawn on this plain map, so it changes nothing. */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    /** Markers can't be dragged on this plain map. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** Markers are always kept. */
    public MarkerOptions visible(boolean visible) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(this);
    }
}
