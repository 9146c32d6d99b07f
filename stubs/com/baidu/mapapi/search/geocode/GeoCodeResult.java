// Stand-in for the Baidu map search service: an address's position (null when not found).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    /** This service finds no address: always null. */
    public LatLng getLocation() {
        return null;
    }
}
