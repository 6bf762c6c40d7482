/* Stand-in for the AMap search SDK (com.amap.api:search, which asks an outside server; its jar is off the class path): a forward geocoding answer. */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
