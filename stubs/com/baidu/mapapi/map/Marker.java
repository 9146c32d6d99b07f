// Stand-in for the Baidu map SDK (a renderer): a marker on a map, with its title and extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker extends Overlay {
    private final String title;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        title = options.title;
        extraInfo = options.extraInfo;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
