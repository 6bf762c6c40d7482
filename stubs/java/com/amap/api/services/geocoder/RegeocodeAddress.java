/* Stand-in for the AMap search SDK (com.amap.api:search, which asks an outside server; its jar is off the class path): the address of a reverse geocoding answer. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;

    public RegeocodeAddress(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
