// Stand-in for the Baidu map SDK (a renderer): makes marker icons from drawables (needs no Context).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
