/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves.
 * A located position; only the getters the app calls.
 */
package com.baidu.location;

public class BDLocation {

    double longitude;
    double latitude;
    String province;
    String city;
    String district;
    String street;
    String address;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return address;
    }
}
