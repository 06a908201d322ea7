// Stand-in for the Baidu location SDK's LocationClientOption (not served here): the request
// settings a LocationClient reads (GPS on or off, update interval); coordinate and address types
// are not used.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Ignored in this stub; the Baidu SDK converts its coordinates to this type.
     */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
    }
}
