package com.hy.syma.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.hy.syma.HyApplication;
import com.hy.syma.config2.AppPreferences;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The phone's last known position, and where it is: saveLocation stores the coordinates and the
 * country, province and city that app activation sends (the country is one of its preconditions).
 */
public class LocationHelper {

    /** The most accurate last known fix of the enabled providers, or null. */
    public static Location getLocation(Context context, LocationManager manager) {
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return best;
    }

    public static void saveLocation(AppPreferences appPreferences, double lat, double lon) {
        appPreferences.setPhoneLat((float) lat);
        appPreferences.setPhoneLon((float) lon);
        // Without a geocoder answer (no network or no geocoder on the phone) the country is the
        // phone's own.
        appPreferences.setLocationCountry(Locale.getDefault().getDisplayCountry());
        try {
            List<Address> addresses = new Geocoder(HyApplication.getInstance(), Locale.getDefault()).getFromLocation(lat, lon, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                appPreferences.setLocationCountry(address.getCountryName() == null ? "" : address.getCountryName());
                appPreferences.setLocationProvince(address.getAdminArea() == null ? "" : address.getAdminArea());
                appPreferences.setLocationCity(address.getLocality() == null ? "" : address.getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
