// Stand-in for the Baidu location SDK (a device): the listener that receives a position.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
