// Stand-in for the Baidu location SDK (a device): its options: the scan span repeats the report.
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    /**
     * Ignored; positions stay Android's WGS84.
     */
    public void setCoorType(String coorType) {
    }

    int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
