// Stand-in for the Baidu map SDK (a renderer): a point of interest the user taps (none on this plain map).
package com.baidu.mapapi.map;

public class MapPoi {
}
