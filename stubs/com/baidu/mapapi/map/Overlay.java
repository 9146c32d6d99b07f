// Stand-in for the Baidu map SDK (a renderer): something laid on a map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
